// Stand-in for Facebook's Profile (com.facebook.android:facebook-core): a user's public profile, as
// app/social/ProfileFetcher builds it.
package com.facebook

import android.net.Uri

class Profile(
    val id: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val name: String?,
    val linkUri: Uri?,
    val pictureUri: Uri?
)
