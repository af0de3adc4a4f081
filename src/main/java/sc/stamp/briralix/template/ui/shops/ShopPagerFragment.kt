/*
 * Holds a two-page ViewPager2 with a shop list page and a shop map page, with tabs linked through
 * TabLayoutMediator. Page indexes are turned into the POSITION enum by private extension
 * properties, and an index outside the enum throws. A page-change callback, registered in onStart
 * and removed in onStop, allows swiping only on the list page. Both child pages report shop taps
 * through callbacks. Each tap opens a web screen, passing the URL and a tracking screen name built
 * from the navigation arguments. The arguments can also make the map page show first.
 */
package sc.stamp.briralix.template.ui.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.meltenex.app.R
import app.ui.binding.TabPagerBinding
import app.shop.click.ShopPagerFragmentArgs
import app.shop.click.ActionShopPagerToWeb
import sc.stamp.briralix.template.ui.shops.ShopPagerFragment.POSITION.PAGE_LIST
import sc.stamp.briralix.template.ui.shops.ShopPagerFragment.POSITION.PAGE_MAP

class ShopPagerFragment : Fragment(), ShopsFragment.ShopsCallbacks, ShopMapFragment.ShopMapCallbacks {

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Despite the name, this holds the navigation arguments; needsOpenMapFirst and trackingScreen
     * are read from it.
     */
    private val viewModel: ShopPagerFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TabPagerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Unregistering here pairs with the registration in onStart, so the callback is never added
     * twice.
     */
    override fun onStop() {
        super.onStop()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStart() {
        super.onStart()
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Example: selecting position 1 maps to PAGE_MAP and turns swiping off, so the user leaves the
     * map page only through the tabs.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position.pageType) {
                PAGE_LIST -> {
                    binding.pager.isUserInputEnabled = true
                }
                PAGE_MAP -> {
                    binding.pager.isUserInputEnabled = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.adapter = PagerAdapter(this)
        // Swiping stays off until the callback's onPageSelected turns it on for the list page.
        binding.pager.isUserInputEnabled = false
        // Each tab title is chosen through pageType, so the adapter's count and the enum must
        // agree.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            val context = requireContext()
            tab.text = when (position.pageType) {
                PAGE_LIST -> context.getString(R.string.shop_list_tab_title_text)
                PAGE_MAP -> context.getString(R.string.shop_map_tab_title_text)
            }
        }.attach()

        // The page is switched after the adapter is attached, because setCurrentItem needs an
        // adapter to act on.
        if (viewModel.needsOpenMapFirst) {
            binding.pager.setCurrentItem(PAGE_MAP.position)
        }
    }

    override fun onShopClick(fragment: ShopsFragment, url: String) {
        openWebPage(url = url)
    }

    override fun onShopSelected(fragment: ShopMapFragment, url: String) {
        openWebPage(url = url)
    }

    private fun openWebPage(url: String) {
        // The tracking name is the argument's trackingScreen followed by a fixed literal suffix.
        val screen = String.format("%s詳細", viewModel.trackingScreen)
        val action = ActionShopPagerToWeb(
            url = url, trackingScreen = screen
        )
        findNavController().navigate(action)
    }

    inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * The page count equals the number of enum entries, which is two.
         */
        override fun getItemCount() = POSITION.values().size

        override fun createFragment(position: Int): Fragment = when (position.pageType) {
            PAGE_LIST ->
                ShopsFragment.newInstance()
            PAGE_MAP ->
                ShopMapFragment.newInstance()
        }
    }

    enum class POSITION {
        PAGE_LIST, PAGE_MAP
    }

    /**
     * Each lookup scans the enum for a matching position; for example, index 2 matches nothing and
     * throws.
     */
    private inline val Int.pageType: POSITION
        get() = POSITION.values().firstOrNull { it.position == this }
            ?: throw IllegalArgumentException("The position is invalid. Received: $this")

    /**
     * The index is mapped explicitly rather than by ordinal, so a new enum entry also needs its
     * index here.
     */
    private inline val POSITION.position: Int
        get() = when (this) {
            PAGE_LIST -> 0
            PAGE_MAP -> 1
        }
}
