/*
 * Shows a row of radio-button dots that follow the pages of a banner ViewPager and holds the
 * auto-scroll timer state. Setting count rebuilds the dots, and bind must run before paging works,
 * since it stores the pager and registers the page-change and checked-change listeners. The
 * companion helpers take the view as an argument: advancePage moves the pager forward with
 * wrap-around, selectPage jumps to a page, and applyPosition updates which dot is checked. Any
 * touch on the group stops auto-scroll.
 */
package sc.stamp.briralix.template.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.meltenex.app.R
import app.menu.BannerPageChangeListener
import app.menu.CheckedChangeListener
import app.menu.NoOpTouchListener
import app.menu.TimerState
import sc.stamp.briralix.template.ui.home.HomeCommonTopBannersViewPager
import java.lang.ref.WeakReference

class CarouselBannerIndicatorView(context: Context, attrs: AttributeSet?) :
    RadioGroup(context, attrs) {

    var count = 0
        @SuppressLint("ClickableViewAccessibility")
        set(value) {
            field = value
            // Old dots are removed first, so setting count again never stacks a second set of
            // dots.
            removeAllViews()

            // Indicators are only shown when there is more than one page.
            if (1 < field) {
                for (id in 0 until value) {
                    addView(RadioButton(context).apply {
                        setButtonDrawable(R.drawable.bg_viewpager_carousel)
                        // Each dot's view id equals its page index, so the group's checked id maps
                        // straight to a page.
                        this.id = id
                        isChecked = id == INITIAL_POSITION
                        setOnTouchListener(NoOpTouchListener())
                    })
                }
            }
        }

    private var currentPosition = INITIAL_POSITION
    /**
     * A weak reference does not by itself keep the pager from being garbage collected, so
     * viewPager can turn null later.
     */
    private var viewPagerRef: WeakReference<ViewPager>? = null
    val autoScroll = TimerState()

    companion object {
        private const val INITIAL_POSITION = 0

        fun advancePage(view: CarouselBannerIndicatorView) {
            view.viewPager
                ?.run {
                    val nextPosition = currentItem + 1

                    // Wraps around to the first page after the last one.
                    adapter?.run {
                        // Here count is the adapter's page count, not this view's count property,
                        // because the adapter is the receiver in scope; with 3 pages on page 2,
                        // nextPosition 3 sends the pager back to 0.
                        if (nextPosition >= count) {
                            setCurrentItem(INITIAL_POSITION, true)
                        } else {
                            setCurrentItem(nextPosition, true)
                        }
                    }
                }
        }

        fun selectPage(view: CarouselBannerIndicatorView, index: Int) {
            // Skips the pager call when the index already matches, avoiding a redundant page
            // change.
            if (view.currentPosition != index) {
                view.viewPager?.run { setCurrentItem(index) }
            }
        }

        fun applyPosition(view: CarouselBannerIndicatorView, position: Int) {
            view.setCurrentPosition(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    private val viewPager: ViewPager?
        get() = viewPagerRef?.get()

    private fun setCurrentPosition(position: Int) {
        // With count 3, position 5 sets currentPosition to 2 but checks no dot; position 3 takes
        // the else branch, where the as? cast leaves the dots unchanged if no child exists there.
        if (count < position) {
            currentPosition = count.dec()
        } else if (position < 0) {
            currentPosition = if (0 < count) 0 else -1
        } else {
            currentPosition = position
            (getChildAt(position) as? RadioButton)?.run {
                isChecked = true
            }
        }
    }

    fun bind(pager: HomeCommonTopBannersViewPager?, autoScrollSeconds: Long) {
        viewPagerRef = WeakReference<ViewPager>(pager)
        // Seconds become milliseconds, so 5 gives 5000.
        autoScroll.intervalMillis = autoScrollSeconds * 1000
        // With a null pager, no page-change listener is registered.
        viewPager?.run { addOnPageChangeListener(BannerPageChangeListener(this@CarouselBannerIndicatorView)) }

        setOnCheckedChangeListener(CheckedChangeListener(this@CarouselBannerIndicatorView))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Cancelling and dropping the timer stops auto-scroll; the event still gets RadioGroup's
        // default handling.
        autoScroll.timer?.run { cancel() }
        autoScroll.timer = null
        return super.onTouchEvent(event)
    }
}
