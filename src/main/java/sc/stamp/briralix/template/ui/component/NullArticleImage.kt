/*
 * Supplies a drawable that is always null and serves as the card image placeholder.
 */
package sc.stamp.briralix.template.ui.component

import android.graphics.drawable.Drawable

object NullArticleImage : () -> Drawable? {
    override fun invoke(): Drawable? {
        return null
    }
}
