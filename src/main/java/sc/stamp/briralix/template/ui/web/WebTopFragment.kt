/*
 * Concrete top-of-tab web screen that takes its initial URL from navigation arguments. It turns
 * page, external-page and shop requests into navigation actions on the nearest NavController.
 */
package sc.stamp.briralix.template.ui.web

import android.net.Uri
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import com.meltenex.app.R
import app.briralix.core.Briralix
import sc.stamp.briralix.template.ui.TemplateActivity
import app.ui.util.isAuthRequired
import app.web.ActionNextPage
import app.web.ActionOutsidePage
import app.web.ActionWebTopToShopPager
import app.web.WebTopArgs

/**
 * The web screen at the top of a web tab.
 */
class WebTopFragment : BaseWebFragment() {

    /**
     * Arguments are parsed lazily, so a fragment without arguments throws IllegalStateException
     * only when the URL is first read.
     */
    private val argsLazy = NavArgsLazy(WebTopArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onStart() {
        super.onStart()

        // Because this runs in onStart, the check repeats every time the fragment becomes visible,
        // not only when it is created.
        val uri = Uri.parse(getInitialUrl())
        // TemplateActivity starts only when the initial URL needs a login and the user is not
        // logged in.
        if (uri.isAuthRequired && !Briralix.getAuthRepository().isLoggedIn)
            TemplateActivity.Launcher.start(requireActivity())
    }

    override fun getInitialUrl(): String = argsLazy.value.url

    override fun openPage(url: String) {
        val direction = ActionNextPage(url)
        NavHostFragment.findNavController(this).navigate(direction)
    }

    override fun openExternalPage(url: String) {
        val direction = ActionOutsidePage(url)
        NavHostFragment.findNavController(this).navigate(direction)
    }

    override fun openShop(needsOpenMapFirst: Boolean) {
        val title = getString(R.string.title_shop)
        // The shop screen gets its localized title together with the flag that says whether to
        // show the map first.
        val direction = ActionWebTopToShopPager(title, needsOpenMapFirst)
        NavHostFragment.findNavController(this).navigate(direction)
    }
}
