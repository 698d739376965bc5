/*
 * Shows a list of widgets for one informer type. onCreateView inflates the binding, and
 * onViewCreated wires a WidgetsComponents controller's adapter, spacing decoration and view pool
 * into the list. It then passes the type from the arguments to the view model and forwards each
 * emitted widget list to the controller. The binding is cleared in onDestroyView.
 */
package co.sytalia.windylite.ui.informer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import co.sytalia.windylite.ui.informer.viewmodel.BottomInformerViewModel
import com.cynovik.weather.R
import com.cynovik.weather.databinding.FragmentInformerLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import widgets.WidgetsComponents

@AndroidEntryPoint
class BottomInformerFragment : Hilt_BottomInformerFragment() {

    /**
     * Only non-null between onCreateView and onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var binding: FragmentInformerLayoutBinding? = null
    private val viewModel by viewModels<BottomInformerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        return FragmentInformerLayoutBinding.inflate(layoutInflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new controller is built for every view, so it never outlives the list it feeds.
        val controller = WidgetsComponents(requireContext(), viewModel, WidgetsViewPool(this))
        binding!!.apply {
            list.apply {
                adapter = controller.widgetAdapter
                addItemDecoration(controller.spacingDecoration)
                setRecycledViewPool(controller.viewPool)
                setItemViewCacheSize(5)
            }
        }
        // A missing argument falls back to AQI, and a stored value of another type throws on the
        // cast.
        val informerType = (arguments?.getSerializable("informer_type_key") ?: InformerType.AQI) as InformerType
        viewModel.setInformerType(informerType)
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed,
        // and a null list throws.
        viewModel.widgets.observe(viewLifecycleOwner) { controller.update(it!!) }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }
}
