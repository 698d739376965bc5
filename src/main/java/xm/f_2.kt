package xm

/**
 * Library-internal name used by the Retrofit services for Retrofit's @GET.
 */
typealias f_2 = retrofit2.http.GET
