package app.home

import com.xwray.groupie.Item

/**
 * Marks [item] for ItemSectionWithOptions: the placeholder's class name goes into the item's
 * extras under the decoration's tag, which GridSpacingDecoration compares with its item classes.
 */
fun tagSectionItem(item: Item<*>, placeholder: HomeItem2) {
    item.extras[ItemSectionWithOptions.Companion::class.java.name] = placeholder::class.java.name
}
