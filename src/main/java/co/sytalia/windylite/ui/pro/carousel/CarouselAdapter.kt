/*
 * Feeds the purchase screen's feature pager with an endlessly repeating list of carousel cards.
 * The adapter reports Int.MAX_VALUE items and maps each position back onto the real list by
 * modulo, so with three items position 7 shows the item at index 1.
 */
package co.sytalia.windylite.ui.pro.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.cynovik.weather.R

class CarouselAdapter(val items: List<CarouselItem>) : RecyclerView.Adapter<CarouselItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewHolder {
        return CarouselItemViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_carousel_buy_pro_carousel_item, parent, false))
    }

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        // An empty items list makes this modulo throw ArithmeticException, so the list must hold
        // at least one item.
        val item = items[position % items.size]
        holder.binding.apply {
            title.text = item.title
            description.text = item.description
            animationPlaceholder.setAnimation(item.iconRes)
        }
        // The tag holds the raw pager position, not the wrapped list index.
        holder.itemView.tag = position
    }

    override fun getItemCount() = Int.MAX_VALUE
}
