package sc.stamp.briralix.template.ui.component

import androidx.compose.ui.graphics.painter.Painter

/**
 * Article image placeholder
 *
 * Source of the placeholder painter of the article image; yields null.
 */
object ArticleImagePlaceholder : () -> Painter? {
    /**
     * Always yields null and keeps no state.
     */
    override fun invoke(): Painter? =
        null
}
