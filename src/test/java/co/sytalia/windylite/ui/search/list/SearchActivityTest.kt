/*
 * Types a partial place name into the search screen, waits for the results, checks that they are
 * legible, and taps the first row to read the returned Place. Only the query text is set, so the
 * results come from typing alone, not from submitting.
 */
package co.sytalia.windylite.ui.search.list

import android.view.View
import androidx.core.graphics.ColorUtils
import co.sytalia.windylite.ui.forecast.AlternateColorAdapter
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.ScreenTest
import com.cynovik.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : ScreenTest() {

    @Test
    fun aTypedQueryListsTheMatchingPlacesAndATapReturnsOne() {
        // Started as SearchClickAction starts it (a plain intent, request code 10).
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.searchResult)

        // With submit set to false, only the text-change path runs.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("Lond", false)

        assertTrue(await { (list.adapter?.itemCount ?: 0) > 0 })
        // A row reads as the name followed by a comma and more. Keeping the part before the first
        // comma limits the check to the names.
        assertEquals(listOf("London"), texts(list).map { it.substringBefore(",") })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nothingFound).visibility)
        // The rows alternate the list's background and the adapter's colour; the names read on both.
        val name = textViews(list).first()
        for (row in listOf(backgroundBehind(name), (list.adapter as AlternateColorAdapter).alternativeColor)) {
            // 4.5:1 is the WCAG AA minimum for normal text. The name must meet it on both
            // alternating row colours.
            assertTrue(ColorUtils.calculateContrast(name.currentTextColor, row) >= 4.5)
        }

        // Clicking the first child picks London, which comes back under "search_result".
        list.getChildAt(0).performClick()

        val place = okResult(activity).getParcelableExtra<Place>("search_result")!!
        assertEquals("London", place.name)
        assertEquals(51.5, place.latitude, 0.1)
    }
}
