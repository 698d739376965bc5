package store

import app.windy.core.app.AppStoreName

/**
 * The store this build is published in, from its flavor: "googlePlay" is Google Play, a Huawei
 * flavor AppGallery.
 */
class AppStoreNameMapper {

    fun appStoreName(): AppStoreName {
        val flavor = "googlePlay"
        return when {
            flavor.contains("Play") -> AppStoreName.GooglePlay
            flavor.contains("Hui") -> AppStoreName.AppGallery
            else -> error("Unknown flavor: $flavor")
        }
    }
}
