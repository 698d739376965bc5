/*
 * Shows a fixed list of widget presets in a RecyclerView. The activity hands in the presets and
 * the user's Pro flag once. onCreateViewHolder inflates one item row per holder, and
 * onBindViewHolder fills the preview, size label and Pro mark of the row at each position.
 */
package co.sytalia.windylite.widgets.launcher.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynovik.weather.R

/**
 * The guide's list of widgets: each preset's preview and size, and a Pro mark on the Pro widgets
 * while the user is not Pro.
 */
class WidgetPresetsAdapter(
    private val presets: List<WidgetPreset>,
    private val isPro: Boolean
) : RecyclerView.Adapter<WidgetPresetsAdapter.PresetHolder>() {

    /**
     * Looks up the row's three views once, when the holder is made, so binding a recycled row
     * searches for no views.
     */
    class PresetHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.widgetPreview)
        val size: TextView = view.findViewById(R.id.widgetSize)
        val pro: TextView = view.findViewById(R.id.widgetPro)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PresetHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_widget_preset, parent, false))

    override fun onBindViewHolder(holder: PresetHolder, position: Int) {
        val preset = presets[position]
        holder.preview.setImageResource(preset.preview)
        holder.size.text = preset.size
        // GONE frees the mark's space in the row. For example, a Pro preset shows the mark to a
        // non-Pro user, while a Pro user sees no mark on any row.
        holder.pro.visibility = if (preset.isPro && !isPro) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = presets.size
}
