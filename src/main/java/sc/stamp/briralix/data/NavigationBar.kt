/*
 * Parcels a navigation bar by flattening its title and item list into one parcel. writeToParcel
 * delegates to each child's writeToParcel, and CREATOR calls the children's CREATORs in the same
 * order: the title first, then an item count, then that many items.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class NavigationBar(val title: NavigationTitle, val items: List<NavigationItem>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        title.writeToParcel(out, flags)

        val items = this@NavigationBar.items
        // The count goes before the items so the reader knows how many to read; an empty list
        // writes only 0.
        out.writeInt(items.size)
        items.forEach { navigationItem ->
            navigationItem.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationBar> = object : Parcelable.Creator<NavigationBar> {
            override fun newArray(size: Int): Array<NavigationBar?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(inParcel: Parcel): NavigationBar {
                with(inParcel) {
                    // The parcel has no field tags, so reading in write order is the only way to
                    // find each value.
                    val title = NavigationTitle.CREATOR.createFromParcel(inParcel)
                    val itemsSize = readInt()
                    val items = ArrayList<NavigationItem>(itemsSize)
                    for (i in 0 until itemsSize) {
                        items.add(NavigationItem.CREATOR.createFromParcel(inParcel))
                    }

                    return NavigationBar(title, items)
                }
            }
        }
    }
}
