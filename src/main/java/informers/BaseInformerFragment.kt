package informers

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the informer sheets (BottomInformerFragment): a bottom sheet dialog.
 */
abstract class BaseInformerFragment : BottomSheetDialogFragment()
