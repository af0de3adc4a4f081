package sc.stamp.briralix.data

import android.os.Parcelable

import kotlin.math.roundToInt

/**
 * A place that can be shown as a marker on the shop map and as a card in the shop list.
 */
abstract class MapItem : Parcelable {
    abstract val displayTitle: String
    abstract val iconUrl: String
    abstract val pictureUrl: String
    abstract val pinId: Int?

    abstract val latitude: Double
    abstract val longitude: Double

    /** Distance from the requested location, in metres. */
    abstract val distance: Double

    abstract fun getMarkerTitle(): String

    /** Distance for display: "850m" under 1 km, otherwise "1.2km". */
    val displayDistance: String
        get() = if (distance < 1000.0) {
            "${distance.roundToInt()}m"
        } else {
            String.format(java.util.Locale.US, "%.1fkm", distance / 1000.0)
        }
}
