package app.home

import android.view.View
import androidx.databinding.ViewDataBinding
import app.menu.PostInvalidateAction
import app.menu.TimerCallbackTask
import app.ui.binding.TopBannersBaseBinding
import com.meltenex.app.R
import java.util.Timer
import sc.stamp.briralix.data.OriginalHomeMeta

class TopBannersItem(
    val listener: HomeViewModel,
    val banners: List<OriginalHomeMeta.TopBanner>,
    val attributes: OriginalHomeMeta.TopBannerAttributes
) : kd.a_2() {
    override fun d(): Int = R.layout.home_common_top_banners_item

    /**
     * Sets u to null and stops any running timer so its task fires no more; a null binding skips
     * the stop.
     */
    override fun f(viewHolder: jd.d_2) {
        (viewHolder as kd.b_2).u = null
        val binding = viewHolder.v as TopBannersBaseBinding?
        val indicator = binding?.indicator
        if (indicator != null) {
            // Stop the indicator's auto scrolling
            val autoScrollTimer = indicator.autoScrollTimer
            autoScrollTimer.timer?.cancel()
            autoScrollTimer.timer = null
        }
    }

    override fun g(viewBinding: s4.a_2) {
        (viewBinding as TopBannersBaseBinding).apply {
            this.attributes = this@TopBannersItem.attributes
            R()
            val action = PostInvalidateAction(indicator)
            // Restart auto scrolling when an interval is set
            val autoScrollTimer = indicator.autoScrollTimer
            // Any earlier timer is cancelled first, so rebinding never leaves two timers running
            // together.
            autoScrollTimer.timer?.cancel()
            autoScrollTimer.timer = null
            // An interval of zero or less leaves auto scrolling off; with 3000, the first tick
            // comes after 3000 ms, then every 3000 ms.
            if (autoScrollTimer.interval > 0L) {
                val timer = Timer()
                autoScrollTimer.timer = timer
                timer.schedule(TimerCallbackTask(action), autoScrollTimer.interval, autoScrollTimer.interval)
            }
        }
    }

    override fun h(view: View): s4.a_2 {
        return (ViewDataBinding.M(R.layout.home_common_top_banners_item, view, null) as TopBannersBaseBinding).apply {
            indicator.bind(viewPager, this@TopBannersItem.attributes.interval)
            viewPager.setup(indicator)
            viewPager.adapter = TopBannerPagerAdapter(
                listener = listener,
                banners = banners,
                attributes = this@TopBannersItem.attributes
            )
            indicator.count = banners.size
            // With one banner or none the indicator is hidden, e.g. size 1 gives GONE.
            indicator.visibility = if (banners.size <= 1) View.GONE else View.VISIBLE
        }
    }
}
