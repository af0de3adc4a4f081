/*
 * A home list row that shows the top banner pager and its indicator. initializeViewBinding wires
 * the pager, adapter and indicator once per view. Each bind applies the attributes and starts an
 * auto-scroll timer, and unbind cancels that timer. The timer lives on the indicator, so bind and
 * unbind must stay paired to avoid leaving timers running.
 */
package app.home

import android.view.View
import app.menu.PostInvalidateAction
import app.menu.TimerCallbackTask
import app.ui.binding.TopBannersBaseBinding
import com.meltenex.app.R
import java.util.Timer
import sc.stamp.briralix.data.OriginalHomeMeta
import com.xwray.groupie.viewbinding.BindableItem
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.GroupieViewHolder

class TopBannersItem(
    val listener: HomeViewModel,
    val banners: List<OriginalHomeMeta.TopBanner>,
    val attributes: OriginalHomeMeta.TopBannerAttributes
) : BindableItem<ViewBinding>() {
    override fun getLayout(): Int = R.layout.home_common_top_banners_item

    /**
     * Unbinds the holder and stops any running timer so its task fires no more; a null binding
     * skips the stop.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ViewBinding>) {
        super.unbind(viewHolder)
        val binding = viewHolder.binding as TopBannersBaseBinding?
        val indicator = binding?.indicator
        if (indicator != null) {
            // Stop the indicator's auto scrolling
            val autoScrollTimer = indicator.autoScroll
            autoScrollTimer.timer?.cancel()
            autoScrollTimer.timer = null
        }
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as TopBannersBaseBinding).apply {
            setAttributes(this@TopBannersItem.attributes)
            executePendingBindings()
            val action = PostInvalidateAction(indicator)
            // Restart auto scrolling when an interval is set
            val autoScrollTimer = indicator.autoScroll
            // Any earlier timer is cancelled first, so binding again never leaves two timers
            // running.
            autoScrollTimer.timer?.cancel()
            autoScrollTimer.timer = null
            if (autoScrollTimer.intervalMillis > 0L) {
                val timer = Timer()
                autoScrollTimer.timer = timer
                // Example: with intervalMillis 5000, the first task runs 5 s after bind and then
                // runs every 5 s. An interval of 0 or less starts no timer.
                timer.schedule(TimerCallbackTask(action), autoScrollTimer.intervalMillis, autoScrollTimer.intervalMillis)
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return TopBannersBaseBinding.bind(view).apply {
            indicator.bind(viewPager, this@TopBannersItem.attributes.interval)
            viewPager.setup(indicator)
            viewPager.adapter = TopBannerPagerAdapter(
                viewModel = listener,
                banners = banners,
                attributes = this@TopBannersItem.attributes
            )
            indicator.count = banners.size
            // The indicator is hidden when there is one banner or none.
            indicator.visibility = if (banners.size <= 1) View.GONE else View.VISIBLE
        }
    }
}
