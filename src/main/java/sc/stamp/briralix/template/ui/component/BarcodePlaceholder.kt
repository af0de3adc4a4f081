package sc.stamp.briralix.template.ui.component

import androidx.compose.ui.graphics.painter.Painter

/**
 * Barcode placeholder
 *
 * Source of the placeholder painter of the barcode image; yields null.
 */
object BarcodePlaceholder : () -> Painter? {
    /**
     * Always yields null and keeps no state.
     */
    override fun invoke(): Painter? =
        null
}
