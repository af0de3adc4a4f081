package app.home

/**
 * Every instance passes the same name, the companion object's class name.
 */
class ItemSectionWithOptions(items: Array<HomeItem2>,
                             val spacing: Int,
                             val includeEdge: Boolean = true,
                             val edgeSpacing: Int = 0) : GridSpacingDecoration(ItemSectionWithOptions.Companion::class.java.name, items) {

    /**
     * The form Home8, Home9 and Home10Fragment call; the column count is read from the grid's layout
     * manager when offsets are computed, so numSpanCount is not kept.
     */
    constructor(decorateItemViewType: Array<HomeItem2>, marginPx: Int, numSpanCount: Int) :
        this(decorateItemViewType, marginPx)

    companion object

}
