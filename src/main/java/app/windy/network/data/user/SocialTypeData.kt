/*
 * Social network keys for business links, written in JSON under names identical to the constants.
 */
package app.windy.network.data.user

import json.JsonName

import androidx.annotation.Keep

@Keep
enum class SocialTypeData {
    @JsonName("Facebook") Facebook,
    @JsonName("Twitter") Twitter,
    @JsonName("Instagram") Instagram
}
