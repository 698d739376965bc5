/*
 * Plays a frame animation in an image view. Setting a resource loads its drawable on the IO
 * dispatcher, then applies and starts it on the main thread. A result is dropped if a newer
 * resource was set in the meantime.
 */
package co.sytalia.windylite.ui.pro.carousel

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.sytalia.windylite.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnimationPlaceholder @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet?,
    defStyleAttrs: Int = 0
) : AppCompatImageView(context, attributes, defStyleAttrs) {


    private var animationRes: Int = 0
        set(value) {
            field = value
            GlobalScope.launch(Dispatchers.Main) {
                // Captured before the dispatcher switch so the loaded result can be matched
                // against the latest value afterwards.
                val drawableResId = animationRes
                val (resId, drawable) = withContext(Dispatchers.IO) {
                    val animationId = drawableResId
                    // The cast throws ClassCastException if the resource is not an
                    // AnimationDrawable.
                    val drawable = ViewUtils.getDrawableCompat(context, animationId) as AnimationDrawable
                    return@withContext Pair(animationId, drawable)
                }

                // Skip if another animation was requested while this one was loading
                if (resId == animationRes) {
                    setImageDrawable(drawable)
                    drawable.start()
                }
            }

        }

    fun setAnimation(animationRes: Int) {
        this.animationRes = animationRes
    }
}
