package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * AlertDialog builder with a theme overlay; 0 takes the theme's alertDialogTheme.
 */
class AlertDialogBuilder(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId)
