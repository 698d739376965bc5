/*
 * Schedules a delayed scroll step for a ViewPager2, acting as both a page-change callback and a
 * lifecycle observer. A lifecycle start, or the pager settling to idle, restarts a 3000 ms
 * countdown through CoroutineHelper. A user drag or a lifecycle stop cancels the countdown.
 */
package app.windy.util.view.viewpager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewpager2.widget.ViewPager2

import file.classify.CoroutineHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class InfinityViewPagerAutoScroller : ViewPager2.OnPageChangeCallback(),
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        scheduleAutoScrollInternal()
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                scheduleAutoScrollInternal()
            }
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // Cancelling here stops a pending scroll from firing while the user is dragging
                // the page.
                CoroutineHelper.cancel(null)
            }
            else -> Unit
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        CoroutineHelper.cancel(null)
    }

    // Restarts the countdown to the next automatic scroll.
    private fun scheduleAutoScrollInternal() {
        // Cancelling before launching replaces any countdown that is already pending, rather than
        // adding a second one.
        CoroutineHelper.cancel(null)
        CoroutineHelper.launch(null, null, null, {
            delay(3000L)
            scroll()
        }, 3)
    }

    /**
     * Switches to the main dispatcher and returns early once the coroutine is no longer active.
     */
    private suspend fun scroll() = withContext(Dispatchers.Main) {
        if (!isActive) return@withContext
    }
}
