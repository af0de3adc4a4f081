package app.menu

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.type.AppItemType

/**
 * Item types that are neither tabs nor rows of the "Other" list: OTHER is the "Other" tab itself,
 * and the Other screen builds its own account, physical card and promo code rows.
 */
internal val OTHER_SCREEN_OWN_TYPES = setOf(
    AppItemType.OTHER, AppItemType.ACCOUNT, AppItemType.PHYSICAL_CARD_LOAD, AppItemType.PROMOTION_CODE_INPUT
)

/**
 * Whether the item is a tab of the bottom menu, given the count of tabs before it: the first four
 * items that can be tabs (none of [OTHER_SCREEN_OWN_TYPES]) are; the rest go to "Other".
 */
internal fun CountBelowFourFilter(tabCount: Int, data: Data<AppItem>): Boolean = tabCount < 4 && data.attributes.type !in OTHER_SCREEN_OWN_TYPES
