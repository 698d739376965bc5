package co.sytalia.windylite.ui.browser

import android.webkit.WebView
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.ScreenTest
import co.sytalia.windylite.ui.informer.BottomInformerFragment
import co.sytalia.windylite.ui.informer.InformerType
import com.cynovik.weather.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest : ScreenTest() {

    @Test
    fun theInformersUrlButtonOpensTheBrowserOnItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = BottomInformerFragment()
        sheet.arguments = bundleOf("informer_type_key" to InformerType.GEOMAGNETIC)
        sheet.show(main.supportFragmentManager, "HUJ")
        // await idles the main looper until the sheet's view exists and holds the button. texts
        // lays the view out on each try.
        assertTrue(await { sheet.view?.also { texts(it) }?.findViewById<MaterialButton>(R.id.button) != null })

        val button = sheet.requireView().findViewById<MaterialButton>(R.id.button)
        button.performClick()

        // nextStartedActivity removes the intent it returns from Robolectric's queue, so this read
        // gets the click's start and nothing earlier.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        // Building BrowserActivity from the captured intent runs it as the click asked, without a
        // real activity start.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals(intent.getStringExtra("url"), shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(intent.getStringExtra("url")!!.startsWith("https://"))
        assertEquals(button.text.toString(), browser.supportActionBar!!.title)
    }
}
