package sc.stamp.briralix.template.ui.web

import android.net.Uri
import androidx.fragment.app.p0_2
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import com.meltenex.app.R
import app.briralix.core.Briralix
import sc.stamp.briralix.template.ui.TemplateActivity
import app.web.ActionNextPageDuplicate
import app.web.ActionOutsidePageDuplicate
import app.web.ActionWebTopToShopPager
import web.WebTopArgs

/**
 * основной веб-экран
 */
class WebTopFragment : BaseWebFragment() {

    /**
     * Arguments are read lazily, so a fragment built without arguments fails with
     * IllegalStateException on the first access to the URL, not when it is created.
     */
    private val argsLazy = NavArgsLazy(WebTopArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun S() {
        super.S()

        val uri = Uri.parse(getInitialUrl())
        // TemplateActivity starts only when p0_2.V accepts the initial URL and the user is not
        // logged in.
        if (p0_2.V(uri) && !Briralix.getInstance().isLoggedIn())
            TemplateActivity.Launcher.start(a0())
    }

    override fun getInitialUrl(): String = argsLazy.value.url

    override fun openPage(url: String) {
        val direction = ActionNextPageDuplicate(url)
        NavHostFragment.findNavController(this).navigate(direction)
    }

    override fun openExternalPage(url: String) {
        val direction = ActionOutsidePageDuplicate(url)
        NavHostFragment.findNavController(this).navigate(direction)
    }

    override fun openShop(needsOpenMapFirst: Boolean) {
        // The title comes from resources here and is passed to the shop pager as a navigation
        // argument.
        val title = getString(R.string.title_shop)
        val direction = ActionWebTopToShopPager(title, needsOpenMapFirst)
        NavHostFragment.findNavController(this).navigate(direction)
    }
}
