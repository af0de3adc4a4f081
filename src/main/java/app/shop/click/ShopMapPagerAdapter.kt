/*
 * ViewPager adapter that builds one ShopMapItemView per entry of the shops list. Each page's click
 * goes to a ShopItemClickListener made with this adapter and that page's shop.
 */
package app.shop.click

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import sc.stamp.briralix.template.model.ShopModel

class ShopMapPagerAdapter(
    val viewModel: ShopMapViewModel,
    private val isCompact: Boolean
) : PagerAdapter() {

    /**
     * After assigning a new list, notifyDataSetChanged must be called, as PagerAdapter requires.
     */
    var shops: List<ShopModel> = emptyList()

    override fun getCount() = shops.size

    /**
     * instantiateItem returns the page view itself as its key object.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj as ShopMapItemView

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so a
     * new list refreshes all pages.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val shop = shops[i]
        val view = ShopMapItemView(container.context, shop, isCompact)
        view.setOnClickListener(ShopItemClickListener(this, shop))
        container.addView(view)
        return view
    }
}
