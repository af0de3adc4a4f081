/*
 * Turns an article click into an openUrl call on the view model, passing the article's url.
 */
package items

import app.home.HomeViewModel
import sc.stamp.briralix.data.Article

internal class ArticleClickHandler constructor(
    private val listener: HomeViewModel?
) : (Article) -> Unit {
    override fun invoke(article: Article) {
        listener!!.openUrl(article.url)
    }
}
