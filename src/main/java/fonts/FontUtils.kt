package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontUtils {

    /** The typeface of a font resource (R.font.*). */
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
