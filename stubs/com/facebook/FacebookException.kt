// Stand-in for Facebook's FacebookException (com.facebook.android:facebook-core).
package com.facebook

open class FacebookException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
