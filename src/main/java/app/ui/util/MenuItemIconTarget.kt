/*
 * Takes a bitmap loaded by Glide and sets it as a menu item's icon, wrapped in a BitmapDrawable
 * built with the context's resources.
 */
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MenuItemIconTarget(
    private val context: Context,
    private val menuItem: MenuItem
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        menuItem.icon = BitmapDrawable(context.resources, resource)
    }

    /**
     * Nothing is released on clear, so the earlier icon stays.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
