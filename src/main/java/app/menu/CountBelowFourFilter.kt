package app.menu

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.base.Data

/**
 * Whether the item at this index is a tab of the bottom menu: the first four are, the others are
 * listed under "Other".
 */
@Suppress("UNUSED_PARAMETER")
internal fun CountBelowFourFilter(index: Int, data: Data<AppItem>): Boolean = index < 4
