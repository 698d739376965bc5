/*
 * Base fragment that builds its view from a ViewBinding made by the subclass. The binding is held
 * from onCreateView until onDestroyView and is null outside that window.
 */
package app.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Null before onCreateView and after onDestroyView, so subclasses must check it in callbacks
     * that can run outside the view's lifetime.
     */
    var binding: T? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view tree while the fragment instance itself may
        // live on.
        binding = null
    }
}
