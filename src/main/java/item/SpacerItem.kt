package item

import app.home.HomeItem2

/**
 * The spacer rows' key for Home10Fragment's bottom-margin decoration (ItemSectionWithOptions).
 */
object SpacerItem {
    class SpacerPlaceholder : HomeItem2

    @JvmField
    val PLACEHOLDER = SpacerPlaceholder()
}
