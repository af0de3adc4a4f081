/*
 * A ViewPager for top banners whose height is derived from the full screen width minus side
 * padding, rather than from the width it is given. Touching it cancels the auto-scroll timer of a
 * linked banner indicator. The link is made by setup and held only weakly, so without setup, or
 * after the indicator is collected, touches just page normally.
 */
package sc.stamp.briralix.template.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class HomeCommonTopBannersViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Side padding in dp, converted to pixels and subtracted from the screen width before the
     * aspect ratio is applied.
     */
    var paddingDpLeft = 16f
    var paddingDpRight = 16f
    /**
     * Height as a fraction of the padded width.
     */
    var aspectRatio = 0.5f

    /**
     * Holds no indicator until setup is called.
     */
    var carouselIndicatorRef: WeakReference<CarouselBannerIndicatorView?> = WeakReference(null)
    val carouselIndicator get() = carouselIndicatorRef.get()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 3, 16 + 16 dp gives 48 + 48 = 96 px. A 1080 px screen then leaves 984, so at
        // ratio 0.5 the height is 492 px.
        val paddingPx = (paddingDpLeft * context.resources.displayMetrics.density).roundToInt() +
                (paddingDpRight * context.resources.displayMetrics.density).roundToInt()

        // Full screen width: window metrics on API 30+, otherwise the real display size.
        val screenWidth = if (Build.VERSION.SDK_INT >= 30) {
            (context as? Activity)?.windowManager?.currentWindowMetrics?.bounds?.width() ?: 0
        } else {
            val display = ContextCompat.getSystemService(context, WindowManager::class.java)?.defaultDisplay
            val point = Point()
            display?.getRealSize(point)
            // Stays 0 if the WindowManager or display is unavailable.
            point.x
        }
        val scaleWidth = screenWidth - paddingPx

        // Width is passed through unchanged. Height is forced to exactly the computed value.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(
                (scaleWidth * aspectRatio).toInt(),
                View.MeasureSpec.EXACTLY,
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Cancels and clears the indicator's timer before the pager handles the touch.
        carouselIndicator?.let { indicator ->
            val autoScroll = indicator.autoScroll
            autoScroll.timer?.cancel()
            autoScroll.timer = null
        }
        return super.onTouchEvent(ev)
    }

    /**
     * @param _carouselIndicator indicator whose auto-scroll timer is stopped when the pager is touched.
     */
    fun setup(
        _carouselIndicator: CarouselBannerIndicatorView,
    ) {
        // Replaces any indicator linked earlier.
        carouselIndicatorRef = WeakReference(_carouselIndicator)
    }
}
