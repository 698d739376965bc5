/*
 * Always returns the fragment given at construction, wrapped as a function for APIs that expect a
 * fragment producer.
 */
package co.sytalia.windylite.ui.forecast

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProvider(
    private val viewModelsFragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = viewModelsFragment
}
