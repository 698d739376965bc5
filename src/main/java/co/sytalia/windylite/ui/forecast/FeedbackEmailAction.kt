/*
 * Builds a prefilled feedback email with the OS release, an app version string, a user id and the
 * license kind. A mailto: SENDTO intent is made first and set as the selector of a SEND intent
 * that carries the same address, subject and body as extras. A chooser for that SEND intent is
 * opened only when the SENDTO intent resolves to a real activity. Otherwise an AlertDialog with
 * error_no_email_app is shown.
 */
package co.sytalia.windylite.ui.forecast

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import co.sytalia.windylite.ui.debug.DebugDialogClickListener
import com.cynovik.weather.R

internal class FeedbackEmailAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        with(fragment){
            // settingsHelper must be non-null or !! throws; the context used below comes from it,
            // not from the fragment.
            settingsHelper!!.run {
                val releaseValue = Build.VERSION.RELEASE
                val context = this.context

                val iTo = "help@skycast.example"
                val subject = "Feedback"
                // A stored user id wins; otherwise the device's user id.
                val userId = userDataRepository.preferences.getString("user_id_key", null)
                        ?: userDataProvider.getUserId()
                val license = if (userDataRepository.isPro()) "Pro" else "None\n"
                val body = "Hi Skycast,\n\n\n\n\n\n _________ \n OS: Android $releaseValue" +
                        "\n App: 4.3.13(153)" +
                        "\n UserId: $userId" +
                        "\n License: $license"

                // Each part is percent-encoded with Uri.encode so the body's spaces, newlines and
                // any '&' cannot break the mailto query. For example, a newline becomes %0A and a
                // space becomes %20.
                val uri = StringBuilder()
                        .append("mailto:").run {
                            append(Uri.encode(iTo))
                        }
                        .append("?subject=").run {
                            append(Uri.encode(subject))
                        }
                        .append("&body=").run {
                            append(Uri.encode(body))
                        }.run {
                            toString()
                        }

                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri))

                val emailIntentMain = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(iTo))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, body)
                    selector = emailIntent
                }

                val emailApp = emailIntent.resolveActivity(context.packageManager)
                // The fallback component means no real mail app can handle the intent
                val unsupportedEmailApp = ComponentName.unflattenFromString(
                        "com.android.fallback/.Fallback")

                // resolveActivity yields null when no activity matches the mailto intent; both
                // that case and a fallback match lead to the dialog.
                if (emailApp != null && emailApp != unsupportedEmailApp) {
                    context.startActivity(
                            Intent.createChooser(emailIntentMain, "Send email"))
                } else {
                    AlertDialog.Builder(context).apply {
                        setMessage(R.string.error_no_email_app)
                        setPositiveButton(android.R.string.ok, DebugDialogClickListener(7))
                    }.show()
                }
            }
        }
    }
}
