package sale

import co.sytalia.windylite.ui.pro.timer.SaleTimerView
import java.util.Locale
import java.util.TimerTask

/**
 * Each second shows the time left until the view's expiration date (seconds since the epoch) as
 * HH:MM:SS, on the view's thread; 00:00:00 once it has passed.
 */
class SaleTimerTask(private val view: SaleTimerView, val id: Int) : TimerTask() {
    override fun run() {
        val left = (view.expirationDate - System.currentTimeMillis() / 1000).coerceAtLeast(0)
        val text = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        view.post { view.timerText.text = text }
    }
}
