/*
 * Switches the favorites area between its empty state and the list as s0_2 values arrive. Only
 * non-empty values reach the fragment's favoritesAdapter. binding is dereferenced with !!, so this
 * must only run while the fragment's view exists.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View
import io.realm.s0_2

internal class FavoritesObserver(private val fragment: ForecastFragment) : (s0_2?) -> Unit {
    override fun invoke(v: s0_2?) {
        // A null value and an empty value take the same path.
        if (v == null || v.isEmpty()) {
            with(fragment.binding!!){
                emptyState.visibility = View.VISIBLE
                favoritesList.visibility = View.INVISIBLE

                // Without location permission, the empty state also ends loading and shows the
                // permission hint. With permission, the hint is removed from layout with GONE.
                if (!fragment.hasLocationPermissions()) {
                    fragment.resetLoadingState()
                    permissionHint.visibility = View.VISIBLE
                } else {
                    permissionHint.visibility = View.GONE
                }
            }

        } else {
            with(fragment.binding!!){
                emptyState.visibility = View.INVISIBLE
                favoritesList.visibility = View.VISIBLE
            }
            with(fragment.favoritesAdapter){
                places = v
                // The adapter gets the whole value at once, so the full list is redrawn.
                notifyDataSetChanged()
            }
        }
    }
}
