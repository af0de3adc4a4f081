package sc.stamp.briralix.template.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.type.AppItemType

/**
 * One row of the "Other" screen: a mini-app item that did not fit in the bottom menu, or one of the
 * screen's own entries (account, physical card, promo code), which carry a drawable instead of an
 * icon URL. badge is the unread count shown beside the name.
 */
@Parcelize
data class OtherItem(
    val id: String,
    val name: String,
    val iconResId: Int?,
    val type: AppItemType,
    val link: String,
    val badge: Int,
    val iconUrl: String? = null
) : Parcelable {

    val isShowBadge: Boolean
        get() = badge > 0

    companion object {
        fun from(data: Data<AppItem>): OtherItem = OtherItem(
            id = data.id,
            name = data.attributes.name,
            iconResId = null,
            type = data.attributes.type,
            link = data.link,
            badge = 0,
            iconUrl = data.attributes.iconUrl
        )
    }
}
