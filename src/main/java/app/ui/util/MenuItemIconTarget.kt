package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem

class MenuItemIconTarget(
    private val context: Context,
    private val menuItem: MenuItem
) : i6.c_2<Bitmap>() {

    /**
     * The bitmap is wrapped with the context's resources so the drawable uses that display
     * density.
     */
    override fun j(resource: Bitmap) {
        menuItem.icon = BitmapDrawable(context.resources, resource)
    }

    /**
     * Left empty, so the menu item keeps whatever icon it already has.
     */
    override fun i(placeholder: Drawable?) {}
}
