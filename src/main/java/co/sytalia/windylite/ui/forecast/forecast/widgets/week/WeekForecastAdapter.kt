/*
 * A base adapter for week rows that holds the day list and tracks which holders are attached. Each
 * attached holder's settings listener is in AppSettings.onChangeListeners only while it is
 * attached. Attaching adds a listener once, and detaching removes it. detachAllListeners clears
 * whatever remains when the adapter leaves its RecyclerView or is finalized. Each holder is cast
 * to DayHolder, so subclasses must create only DayHolders.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.windy.settings.AppSettings
import forecast.DayForecast
import java.util.ArrayList
import java.util.Collections

abstract class WeekForecastAdapter(
) : RecyclerView.Adapter<WeekViewHolder>() {

    /**
     * Callers replace this list wholesale; getItemCount reads its size, so a change must be
     * followed by a notify call.
     */
    var items: List<DayForecast> = Collections.synchronizedList(ArrayList())

    protected val attachedHolders = ArrayList<WeekViewHolder>()

    fun detachAllListeners() {
        // The loop runs over a copy, so removing from attachedHolders inside it does not throw
        // ConcurrentModificationException.
        ArrayList(attachedHolders).forEach {
            if (attachedHolders.contains(it)) {
                AppSettings.onChangeListeners.remove((it as DayHolder).settingsChangeListener)

                attachedHolders.remove(it)
            }
        }
    }

    fun finalize() {
        detachAllListeners()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        detachAllListeners()
    }

    /**
     * An overriding subclass must call super, or the holder's listener is never registered.
     */
    @CallSuper
    override fun onViewAttachedToWindow(holder: WeekViewHolder) {
        holder.let {
            // The contains check stops a repeated attach from adding the same listener twice.
            if (!attachedHolders.contains(it)) {
                AppSettings.onChangeListeners.add((it as DayHolder).settingsChangeListener)

                attachedHolders.add(it)
            }
        }
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: WeekViewHolder) {
        holder.let {
            if (attachedHolders.contains(it)) {
                AppSettings.onChangeListeners.remove((it as DayHolder).settingsChangeListener)

                attachedHolders.remove(it)
            }
        }
    }
}
