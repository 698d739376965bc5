/*
 * Base for activities that caps their context's font scale at 1.3, wraps the context in
 * LocaleContextWrapper, and opens URLs in another app.
 */
package co.sytalia.windylite

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val originalConfiguration = newBase.resources.configuration
        // A system scale of 1.5 yields a context at 1.3. A scale of 1.2 keeps the original
        // context, which is still wrapped.
        val wrappedContext = if (originalConfiguration.fontScale>FONT_SCALE_SIZE) {
            originalConfiguration.fontScale = FONT_SCALE_SIZE
            val nonScaledContext = newBase.createConfigurationContext(originalConfiguration)
            LocaleContextWrapper(nonScaledContext)
        } else {
            LocaleContextWrapper(newBase)
        }
        super.attachBaseContext(wrappedContext)
    }

    fun openUrl(url: String) {
        val builtUri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, builtUri)
        // When no app can handle the URI the call does nothing, so no ActivityNotFoundException is
        // raised.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private companion object{
        const val FONT_SCALE_SIZE = 1.3f
    }
}
