package items

import android.view.View
import androidx.compose.ui.platform.k3_2
import com.meltenex.app.R
import app.ui.binding.ComposeContainerBinding
import home.HomeItem
import app.home.HomeViewModel
import sc.stamp.briralix.data.Article
import sc.stamp.briralix.template.ui.component.ArticleCard
import theme.AppTheme

class ArticleItem(
    val listener: HomeViewModel?,
    val article: Article
) : kd.a_2<ComposeContainerBinding>() {
    init {
        a0.g_2.f(this, PLACEHOLDER)
    }

    override fun d(): Int {
        return R.layout.home_common_article
    }

    /**
     * Integer division: a span count of 4 gives 2, and an odd count of 3 gives 1.
     */
    override fun e(i: Int): Int {
        return i / 2 // half of the span count
    }

    override fun f(viewHolder: kd.b_2<ComposeContainerBinding>) {
        viewHolder.u = null
    }

    override fun g(viewBinding: ComposeContainerBinding) {
        val view = viewBinding.composeView
        // The composition strategy is set before setContent so it applies to this content.
        view.setViewCompositionStrategy(k3_2.a_2.a)
        view.setContent {
            AppTheme {
                // A click requires a non-null listener, because the handler dereferences it with
                // !!.
                sc.stamp.briralix.template.ui.component.ArticleCard(article = article, onClick = ArticleClickHandler(listener))
            }
        }
    }

    override fun h(view: View): ComposeContainerBinding {
        return ComposeContainerBinding.bind(view)
    }

    class ArticlePlaceholder : HomeItem

    companion object {
        /**
         * A single shared instance is used by every article item.
         */
        @JvmField
        val PLACEHOLDER = ArticlePlaceholder()
    }
}
