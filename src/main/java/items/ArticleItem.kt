/*
 * Groupie grid item that draws one article as a Compose card hosted in a view-binding layout.
 * Clicks go through ArticleClickHandler to the view model. Each instance passes itself and the
 * companion's single PLACEHOLDER to tagSectionItem when it is constructed.
 */
package items

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.meltenex.app.R
import app.ui.binding.ComposeContainerBinding
import app.home.HomeItem2
import app.home.tagSectionItem
import app.home.HomeViewModel
import sc.stamp.briralix.data.Article
import sc.stamp.briralix.template.ui.component.ArticleCard
import theme.AppTheme
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class ArticleItem(
    val listener: HomeViewModel?,
    val article: Article
) : BindableItem<ComposeContainerBinding>() {
    init {
        // Every article item passes the same PLACEHOLDER object, so they all share one marker.
        tagSectionItem(this, PLACEHOLDER)
    }

    override fun getLayout(): Int {
        return R.layout.home_common_article
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Integer division: a span count of 4 gives 2, and a span count of 3 gives 1.
        return spanCount / 2 // half of the span count
    }

    override fun unbind(viewHolder: GroupieViewHolder<ComposeContainerBinding>) {
        super.unbind(viewHolder)
    }

    override fun bind(viewBinding: ComposeContainerBinding, position: Int) {
        val view = viewBinding.composeView
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view detaches, so a recycled view keeps its composition.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Calling setContent again on rebind replaces the previous card, so a reused view shows
        // the new article.
        view.setContent {
            AppTheme {
                // A new click handler is built on each bind. The image is drawn 1.58 times as wide
                // as it is tall.
                ArticleCard(article = article, imageAspectRatio = 1.58f, onClick = ArticleClickHandler(listener))
            }
        }
    }

    override fun initializeViewBinding(view: View): ComposeContainerBinding {
        return ComposeContainerBinding.bind(view)
    }

    /**
     * Marker type with no members; only its shared instance is used.
     */
    class ArticlePlaceholder : HomeItem2

    companion object {
        @JvmField
        val PLACEHOLDER = ArticlePlaceholder()
    }
}
