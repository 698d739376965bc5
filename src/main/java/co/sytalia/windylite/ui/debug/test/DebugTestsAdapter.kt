/*
 * Lists IntPref tests as rows showing key and title. Tapping a row builds a radio group with one
 * button per option and selects the stored value. A TestOptionChangeListener then writes later
 * choices back, and a dialog shows the group.
 */
package co.sytalia.windylite.ui.debug.test

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.ui.debug.DebugActivity
import co.sytalia.windylite.ui.debug.DebugDialogClickListener
import co.sytalia.windylite.ui.debug.TestOptionChangeListener
import com.cynovik.weather.R
import dialog.AlertDialogBuilder
import app.prefs.IntPref

/**
 * `listener` is cast to DebugActivity on click, so it must be one.
 */
class DebugTestsAdapter(
    val listener: DebugTestMarker,
    val tests: List<IntPref>
) :
    RecyclerView.Adapter<DebugTestViewHolder>() {
    override fun getItemCount(): Int {
        return this.tests.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugTestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ab_test_view,
            parent,
            false
        )
        return DebugTestViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: DebugTestViewHolder, position: Int) {
        // Reads the holder's current adapter position rather than the `position` argument.
        val adapterPosition = holder.adapterPosition
        val test = tests[adapterPosition]
        val key = test.key
        holder.titleView.text = key
        holder.descriptionView.text = test.getTitle()
        val itemView = holder.itemView
        itemView.setOnClickListener {
            // The position is read again at click time, so a click maps to the item the row shows
            // now, not when it was bound.
            val clickedPosition =
                holder.adapterPosition
            val clickedTest = tests[clickedPosition]
            val activity = listener as DebugActivity
            val optionView = activity.layoutInflater.inflate(R.layout.view_test_option, null)
            val group = optionView as RadioGroup

            // One radio button per option, its id being the option index
            val optionCount = clickedTest.getDefaultValue()
            var i = 0
            while (i < optionCount) {
                val button = RadioButton(activity)
                button.setTextColor(-1)
                button.text = i.toString()
                button.id = i
                button.buttonTintList = ColorStateList.valueOf(-1)
                group.addView(button)
                i++
            }
            // The button whose id equals the stored value is checked, for example 2 selects the
            // third. This runs before the listener is attached, so the initial selection doesn't
            // write the pref.
            group.check((clickedTest.getOrDefault() as Number).toInt())
            group.setOnCheckedChangeListener(
                TestOptionChangeListener(
                    activity,
                    clickedTest
                )
            )
            val builder = AlertDialogBuilder(
                activity,
                R.style.CynoVikMaterialDialog
            )
            builder.setTitle(clickedTest.getTitle())
            builder.setView(group)
            builder.setPositiveButton(
                android.R.string.ok,
                DebugDialogClickListener(0)
            )
            builder.show()
        }
    }
}
