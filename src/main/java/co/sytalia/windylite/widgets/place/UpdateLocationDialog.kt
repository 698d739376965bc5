/*
 * Shows a location-update dialog that the user can leave only through its cancel button. The host
 * context is kept as the listener only when it implements PlaceMarker, and it is cleared on
 * detach. The binding lives from onCreateView to onDestroyView.
 */
package co.sytalia.windylite.widgets.place

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import co.sytalia.windylite.widgets.revised.presentation.configuration.WidgetConfigurationActivity

import com.cynovik.weather.databinding.FragmentUpdateLocationBinding

class UpdateLocationDialog : DialogFragment() {
    private var binding: FragmentUpdateLocationBinding? = null
    private var listener: PlaceMarker? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlaceMarker) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateLocationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Blocks dismissal by back press and by tapping outside, so the cancel button is the
        // user's way out.
        isCancelable = false
        binding!!.cancelButton.setOnClickListener {
            // The cast requires the PlaceMarker host to be a WidgetConfigurationActivity. With no
            // listener, the dialog just closes.
            listener?.let { marker ->
                (marker as WidgetConfigurationActivity).binding.addButton.isEnabled = false
            }
            dismiss()
        }
    }
}
