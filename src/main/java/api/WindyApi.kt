/*
 * Declares a Retrofit service in which every call targets the same PHP endpoint, with the server
 * operation chosen by a fixed method query parameter in each path. Each function returns an
 * unexecuted Call, so the caller decides whether to execute it synchronously or enqueue it.
 */
package api

import app.windy.network.billing.PurchaseStatus
import app.windy.network.data.analytics.WindyBulkEvent
import app.windy.network.data.base.WindyEmptyResponse
import app.windy.network.data.base.WindyResponse
import app.windy.network.data.push.PushTokenType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface WindyApi {

    /**
     * The content type is set explicitly for this map body, whose null values are left to the
     * configured converter.
     */
    @Headers("Content-Type: application/json")
    @POST("/apiV9.php?method=analyticsSetArrayUserIdentities")
    fun setUserIdentities(@Body body: Map<String, String?>): Call<WindyEmptyResponse>

    /**
     * This and the in-app lookup differ only in the method parameter, and both send the sku as
     * subscriptionId.
     */
    @GET("/apiV9.php?method=subscribeAndroid")
    fun getSubscriptionStatus(@Query(value = "subscriptionId") sku: String, @Query(value = "token") token: String)
            : Call<WindyResponse<PurchaseStatus>>

    @GET("/apiV9.php?method=inAppAndroid")
    fun getInAppPurchaseStatus(@Query(value = "subscriptionId") sku: String, @Query(value = "token") token: String)
            : Call<WindyResponse<PurchaseStatus>>

    /**
     * Each Field becomes one form key=value pair, and pushTokenType is turned into text by
     * Retrofit's string conversion.
     */
    @FormUrlEncoded
    @POST("/apiV9.php?method=registerPushToken")
    fun registerPushToken(
        @Field("userDisplayName") userDisplayName: String,
        @Field("pushToken") pushToken: String,
        @Field("locale") locale: String,
        @Field("pushTokenType") pushTokenType: PushTokenType,
        @Field("userID") userID: String
    ): Call<WindyEmptyResponse>

    @POST("/apiV9.php?method=analyticsLogEvents")
    fun logEvents(@Body body: WindyBulkEvent): Call<WindyEmptyResponse>

}
