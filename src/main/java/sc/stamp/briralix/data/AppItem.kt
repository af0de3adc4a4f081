package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import sc.stamp.briralix.data.type.AppItemType

/**
 * Attributes of one mini-app item (GET mini_apps/{id}/mini_app_items and its tmpl/ variant).
 * The item's destination URL is the Data wrapper's link, not a field here. type is read through
 * AppItemTypeDeserializer, so an unknown value becomes WEB.
 */
@Parcelize
data class AppItem(
    val type: AppItemType,
    val name: String,
    val iconUrl: String?
) : Parcelable
