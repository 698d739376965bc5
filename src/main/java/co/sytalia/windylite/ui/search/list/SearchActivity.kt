/*
 * Lets the user search places by name and hands the chosen one back to the caller. Queries typed
 * in the search view or carried by an ACTION_SEARCH intent go to SearchViewModel. Its results
 * LiveData feeds the list adapter and the nothing-found label, and its loading flag toggles the
 * progress bar. Tapping a row calls onPlaceSelected, which asks the view model for details. When
 * placeLiveData then delivers a non-null Place, it goes into the result intent and the activity
 * finishes; otherwise the result stays canceled.
 */
package co.sytalia.windylite.ui.search.list

import android.app.Activity
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.location.PlaceInfo
import co.sytalia.windylite.util.SelectionCallbacks

import com.google.firebase.analytics.FirebaseAnalytics
import com.cynovik.weather.R

import app.ui.binding.SearchBinding

import javax.inject.Inject

@Keep
class SearchActivity : Hilt_SearchActivity(), PlaceSelectionListener {

    /**
     * Created on first access; it is the instance ViewModelProvider keeps for this activity across
     * configuration changes.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var binding: SearchBinding

    /**
     * The activity serves both as the adapter's selection listener and as its context.
     */
    private val searchResultAdapter: SearchListAdapter by lazy {
        SearchListAdapter(this, this)
    }

    fun performSearch(text: String) {
        viewModel.findLocationsByName(text)
    }

    /**
     * Static handlers called by the LiveData observers registered in onCreate; each takes the
     * activity explicitly and uses its binding, so they may run only after binding is inflated.
     */
    companion object {
        @JvmStatic
        fun onPlaceResult(activity: SearchActivity, place: Place?) {
            // A null Place keeps the activity open with its canceled result.
            if (place == null) {
                return
            }
            activity.deliverResult(place)
        }

        @JvmStatic
        fun onLoadingChanged(activity: SearchActivity, isLoading: Boolean) {
            activity.binding.progressBar.visibility = if (isLoading)
                View.VISIBLE
            else
                View.GONE
        }

        @JvmStatic
        fun onSearchResults(
            activity: SearchActivity,
            searchResults: SearchResults
        ) {
            // Every result set is logged as a search event with the query and the place count,
            // empty lists included.
            activity.analyticsManager.sendEvent(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.SEARCH_TERM, searchResults.query)
                    putInt("search_results_count", searchResults.places.size)
                },
                FirebaseAnalytics.Event.SEARCH
            )

            activity.searchResultAdapter.updatePlaces(searchResults)
            searchResults.let { results ->
                if (results.query.isNotEmpty() && results.places.isEmpty()) {
                    val source = activity.getString(R.string.nothing_found, results.query)
                    val resultString = SpannableStringBuilder(source)

                    // Bolds the query inside the formatted message, which must contain it; if the
                    // message were "Nothing found for Oslo", indexOf gives 18 and the span ends at
                    // 22.
                    val spanStartIndex = source.indexOf(results.query)
                    val spanEndIndex = spanStartIndex + results.query.length
                    resultString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spanStartIndex,
                        spanEndIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    activity.binding.nothingFound.text = resultString
                    activity.binding.nothingFound.visibility = View.VISIBLE
                } else {
                    activity.binding.nothingFound.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = SearchBinding.inflate(inflater, null, false)
        setContentView(binding.root)

        with(binding) {
            // Links the search view to this activity's searchable configuration; getSearchableInfo
            // returns null when none is declared.
            val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
            val searchComponentName = componentName
            val searchableInfo: SearchableInfo? = searchManager.getSearchableInfo(searchComponentName)
            searchView.setSearchableInfo(searchableInfo)
            val listener = SelectionCallbacks()
            // Both actions cast their argument to String and search; only the primary one also
            // clears the search view's focus, and the two return different Booleans to
            // SelectionCallbacks.
            listener.onPrimaryAction = {
                performSearch(it as String)
                binding.searchView.clearFocus()
                false
            }
            listener.onSecondaryAction = {
                performSearch(it as String)
                true
            }
            searchView.setOnQueryTextListener(listener)
            searchView.imeOptions = EditorInfo.IME_ACTION_DONE
            searchView.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            searchResult.adapter = searchResultAdapter

            // Observers are bound to this activity's lifecycle, so they receive updates only while
            // it is active.
            viewModel.locationsLiveData.observe(
                this@SearchActivity,
                { onSearchResults(this@SearchActivity, it) })

            viewModel.isLoading.observe(
                this@SearchActivity,
                { onLoadingChanged(this@SearchActivity, it) })

            // Focuses the search view and asks for the soft keyboard so typing can start at once.
            searchView.requestFocus()

            viewModel.placeLiveData.observe(this@SearchActivity, {
                onPlaceResult(this@SearchActivity, it)
            })

            val searchView = binding.searchView
            val imm = searchView.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchView, 1)
        }

        // Defaults the result to canceled; only deliverResult replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)

        // Handles the launch intent too, so an ACTION_SEARCH launch searches right away.
        handleIntent(intent)
    }

    /**
     * Intents delivered to this running instance get the same handling as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // Other actions are ignored. The query is shown in the view without submitting it, then
        // searched directly; a null query runs no search.
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            val searchView = binding.searchView
            searchView.setQuery(query, false)
            binding.searchView.clearFocus()
            query?.let { performSearch(it) }
        }
    }

    /**
     * Hides the keyboard, then asks for details; the resolved Place returns through placeLiveData
     * to onPlaceResult.
     */
    override fun onPlaceSelected(placeInfo: PlaceInfo) {
        with(binding.searchView) {
            val searchView = this
            val imm = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.hideSoftInputFromWindow(searchView.windowToken, 0)
        }
        viewModel.getLocationDetails(placeInfo)
    }

    /**
     * Prepares result intent and finishes the activity
     */
    private fun deliverResult(place: Place) {
        // The Place goes under the "search_result" key, which the caller must read; finish returns
        // it with RESULT_OK.
        Intent().let { intent ->
            intent.putExtra("search_result", place)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
