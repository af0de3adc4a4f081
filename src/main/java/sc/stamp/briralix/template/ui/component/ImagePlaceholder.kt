package sc.stamp.briralix.template.ui.component

import androidx.compose.ui.graphics.painter.Painter

/**
 * Image placeholder
 *
 * Source of the placeholder painter of the point card image; yields null.
 */
object ImagePlaceholder : () -> Painter? {
    /**
     * Always yields null and keeps no state.
     */
    override fun invoke(): Painter? =
        null
}
