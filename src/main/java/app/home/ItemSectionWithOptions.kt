package app.home

/**
 * Every instance passes the same name, the companion object's class name.
 */
class ItemSectionWithOptions(items: Array<HomeItem2>,
                             val spacing: Int,
                             val includeEdge: Boolean = true,
                             val edgeSpacing: Int = 0) : GridSpacingDecoration(ItemSectionWithOptions.Companion::class.java.name, items) {

    companion object

}
