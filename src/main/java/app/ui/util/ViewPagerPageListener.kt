/*
 * Bridges ViewPager page changes to data binding: each page selection calls the inverse binding
 * listener, so the bound current item is read back.
 */
package app.ui.util

import androidx.databinding.InverseBindingListener
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ShopMapFragmentBinding

class ViewPagerPageListener(
    listener: ShopMapFragmentBinding.CurrentItemListener?
) : ViewPager.OnPageChangeListener {

    private val callback: InverseBindingListener? = listener

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nop
    }

    override fun onPageSelected(position: Int) {
        // A null listener means selections notify nothing.
        callback?.onChange()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nop
    }
}
