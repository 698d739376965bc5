package app.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import e2.a_2

abstract class BaseBindingFragment<T : a_2> : Fragment() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it stops the fragment holding
     * a destroyed view hierarchy.
     */
    var binding: T? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
