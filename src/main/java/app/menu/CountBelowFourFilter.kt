package app.menu

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.type.AppItemType

/**
 * Whether the item is a tab of the bottom menu, given the count of tabs before it: the first four
 * items that can be tabs are; the others, and OTHER, ACCOUNT, PHYSICAL_CARD_LOAD and
 * PROMOTION_CODE_INPUT wherever they stand, are listed under "Other".
 */
internal fun CountBelowFourFilter(tabCount: Int, data: Data<AppItem>): Boolean = tabCount < 4 && data.attributes.type !in setOf(
    AppItemType.OTHER, AppItemType.ACCOUNT, AppItemType.PHYSICAL_CARD_LOAD, AppItemType.PROMOTION_CODE_INPUT
)
