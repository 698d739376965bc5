/*
 * Builds a horizontal map legend from an optional units label pinned to the end and a RecyclerView
 * of legend items filling the rest, configured from XML attributes. The constructor takes the wind
 * and precipitation colour caches from the app component and hands them to a MapLegendRepository.
 * It also passes this view to that repository as its LegendRepositoryMarker. Setting state asks
 * the repository to load items for a request, and results come back through setLegendItems. That
 * method hands them to the LegendAdapter only while they still match the current state.
 */
package co.sytalia.windylite.ui.map.legend

import android.app.Application
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.sytalia.windylite.ScopedComponentImpl
import co.sytalia.windylite.StyleableAttributes
import co.sytalia.windylite.ui.map.legend.repository.LegendItemsResult
import co.sytalia.windylite.ui.map.legend.repository.LegendRepositoryMarker
import co.sytalia.windylite.ui.map.legend.repository.MapLegendRepository

import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R

import components.GeneratedComponentHolder

import dagger.hilt.android.internal.managers.n_2

import maplegend.ForecastRequest
import maplegend.GeneratedComponent
import maplegend.LegendAdapter

import cynovik.map.color.PrateMapDataColorCache
import cynovik.map.color.WindMapDataColorCache

/**
 * Fixed view id for the units label, so the recycler can be placed START_OF it.
 */
private const val unitView = 27

class LegendView : RelativeLayout, LegendRepositoryMarker, GeneratedComponentHolder {

    lateinit var windMapDataColorCache: WindMapDataColorCache
    lateinit var prateMapDataColorCache: PrateMapDataColorCache

    private var hiltComponentManager: n_2? = null
    private var injected = false

    /**
     * The component manager is created on the first call and reused afterwards.
     */
    override fun generatedComponent(): Any {
        if (hiltComponentManager == null) {
            hiltComponentManager = n_2(this)
        }
        return hiltComponentManager!!.generatedComponent()
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val presenter: MapLegendRepository
    private val adapter: LegendAdapter

    /**
     * Null and unchanged values are ignored, so once a request is set, state can't return to null.
     * Each new request starts a load whose result later arrives in setLegendItems.
     */
    var state: ForecastRequest? = null
        set(value) {
            if (field != value && value != null) {
                field = value
                presenter.loadLegendForState(value)
            }
        }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Both colour caches must be assigned here, before the presenter below is built, because
        // it receives them.
        if (!injected) {
            injected = true
            val scopedComponentImpl = (this.generatedComponent() as GeneratedComponent) as ScopedComponentImpl
            val appComponent = scopedComponentImpl.appComponent
            windMapDataColorCache = appComponent.windMapDataColorCacheProvider.get()
            prateMapDataColorCache = appComponent.prateMapDataColorCacheProvider.get()
        }

        val application = context.applicationContext as Application
        presenter = MapLegendRepository(
            application,
            this,
            windMapDataColorCache,
            prateMapDataColorCache
        )

        // Defaults used when no attributes are given: 14dp unit text, rounded corners, units
        // shown, wrap-content height and no label margin.
        var unitTextSize = ViewHelpers.dpToPx(getContext(), 14)
        var useRoundedCorners = true
        var disableUnits = false
        var fullHeight = false
        var dimensionPixelSize = 0
        if (attrs != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.LegendView)

            // Attribute indices within the LegendView styleable
            try {
                disableUnits = typedArray.getBoolean(1, false)
                unitTextSize = typedArray.getDimension(
                    3,
                    unitTextSize.toFloat()
                ).toInt()
                dimensionPixelSize =
                    typedArray.getDimension(5, 0f).toInt()
                useRoundedCorners =
                    typedArray.getBoolean(4, true)
                fullHeight = typedArray.getBoolean(0, false)
            } finally {
                // Recycling in finally returns the typed array even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }

        if (!disableUnits) {
            // The units label uses the same pixel text size as the legend items and shows the
            // unit_mm string in white capitals.
            val units = AppCompatTextView(getContext(), null)
            units.id = unitView
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // This sets the RelativeLayout's own gravity, not the label's.
            gravity = Gravity.CENTER
            params.addRule(ALIGN_PARENT_END)
            params.marginStart = dimensionPixelSize
            units.layoutParams = params
            units.gravity = Gravity.CENTER
            units.text = getContext().getString(R.string.unit_mm)
            units.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize.toFloat())
            units.setTextColor(Color.WHITE)
            units.isAllCaps = true
            addView(units)
        }

        // The rounded variant clips all of its item drawing to a rounded rectangle.
        val recycler: RecyclerView = if (useRoundedCorners) {
            RoundedCornersLegendRecyclerView(getContext(), null, 0)
        } else {
            RecyclerView(getContext(), null)
        }

        // Width 0 plus start and end anchoring makes RelativeLayout stretch the list across the
        // free space. fullHeight switches the height from wrap-content to match-parent.
        val params = LayoutParams(
            0, if (!fullHeight) {
                LayoutParams.WRAP_CONTENT
            } else {
                LayoutParams.MATCH_PARENT
            }
        )
        params.addRule(ALIGN_PARENT_START)

        // Without a units label, the list spans to the parent's end; otherwise it stops at the
        // label's start.
        if (disableUnits) params.addRule(ALIGN_PARENT_END) else params.addRule(
            START_OF,
            unitView
        )

        recycler.layoutParams = params
        recycler.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        addView(recycler)

        // The adapter gets the same text size and height mode, so items match the label and the
        // layout chosen above.
        adapter = LegendAdapter(unitTextSize, fullHeight)
        recycler.adapter = adapter
    }

    override fun setLegendItems(legendItemsResult: LegendItemsResult) {
        // Items of a request other than the current one arrived late and are dropped.
        if (legendItemsResult.state == state) {
            adapter.items = legendItemsResult.items
        }
    }
}
