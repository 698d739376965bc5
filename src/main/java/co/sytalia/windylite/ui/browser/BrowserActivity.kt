package co.sytalia.windylite.ui.browser

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.cynovik.weather.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * In-app browser: shows the page of the "url" extra under the "title" extra (the informer's URL
 * button opens it). Links stay inside the page view.
 */
@AndroidEntryPoint
class BrowserActivity : Hilt_BrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = intent.getStringExtra("title")
        }

        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        // Without a "url" extra the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
