package app.article

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.home.HomeViewModel
import app.ui.binding.ComposeOverlayBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.data.Article
import sc.stamp.briralix.template.ui.component.ArticleCard
import theme.AppTheme

/**
 * A full-width article card whose image takes the given width-to-height ratio (the top and pick-up
 * sections of the home_10 list). A click opens the article's url through the view model.
 */
class ArticleRatioItem(
    val listener: HomeViewModel,
    val article: Article,
    val imageAspectRatio: Float
) : BindableItem<ComposeOverlayBinding>() {

    override fun getLayout(): Int = R.layout.home_common_pick_up_article

    override fun bind(viewBinding: ComposeOverlayBinding, position: Int) {
        val view = viewBinding.mComposeView
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                ArticleCard(
                    article = article,
                    imageAspectRatio = imageAspectRatio,
                    onClick = { listener.openUrl(it.url) }
                )
            }
        }
    }

    override fun initializeViewBinding(view: View): ComposeOverlayBinding = ComposeOverlayBinding.bind(view)
}
