/*
 * Sets a menu item's icon from the bitmap passed to j, wrapped in a BitmapDrawable with the
 * context's resources; a call to i leaves the icon unchanged.
 */
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem

class MenuItemIconTargetAlt(
    private val context: Context,
    private val menuItem: MenuItem
) : i6.c_2<Bitmap>() {

    override fun j(resource: Bitmap) {
        menuItem.icon = BitmapDrawable(context.resources, resource)
    }

    override fun i(placeholder: Drawable?) {}
}
