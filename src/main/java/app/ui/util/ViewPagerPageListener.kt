package app.ui.util

import androidx.databinding.InverseBindingListener
import androidx.viewpager.widget.ViewPager
import app.ui.binding.PagerBindingImpl

class ViewPagerPageListener(
    listener: PagerBindingImpl.CurrentItemListener?
) : ViewPager.i_2 {

    private val callback: InverseBindingListener? = listener

    override fun c(positionOffset: Float, positionOffsetPixels: Int) {
        // nop
    }

    /**
     * Only this callback notifies the inverse binding listener. The other two events are ignored.
     */
    override fun b(position: Int) {
        callback?.onChange()
    }

    override fun a(state: Int) {
        // nop
    }
}
