/*
 * Shows the place-type list in a dialog. The root of the inflated binding is the list view, and it
 * gets a PlaceTypeAdapter and a PlaceItemClickListener once the view exists. The host context
 * becomes the listener only if it implements PlaceSelectionMarker.
 */
package co.sytalia.windylite.widgets.place

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.cynovik.weather.databinding.SelectPlaceDialogBinding

class SelectPlaceDialogFragment : DialogFragment() {
    private var binding: SelectPlaceDialogBinding? = null
    /**
     * Public so the click listener can read it. It stays null when the host does not implement
     * PlaceSelectionMarker, and a click then only dismisses the dialog.
     */
    var listener: PlaceSelectionMarker? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlaceSelectionMarker) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectPlaceDialogBinding.inflate(inflater, container, false)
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
        binding!!.root.adapter = PlaceTypeAdapter()
        binding!!.root.setOnItemClickListener(PlaceItemClickListener(this))
    }
}
