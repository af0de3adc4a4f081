package app.home

import android.view.Gravity

/**
 * Every instance passes the same name, the companion object's class name.
 */
class ItemSectionWithOptions(items: Array<HomeItem2>,
                             val spanCount: Int,
                             val fullWidth: Boolean = true,
                             val gravity : Int = Gravity.NO_GRAVITY) : GridSpacingDecoration(ItemSectionWithOptions.Companion::class.java.name, items) {

    companion object

}
