package permission

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Permission checks of the workers; hands on to ContextCompat.
 */
object Permissions {

    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
