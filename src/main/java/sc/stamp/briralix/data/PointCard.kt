package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.Date

/**
 * Attributes of the template point card (`tmpl/card`).
 */
@Parcelize
data class PointCard(
    val imageUrl: String?,
    val code: String,
    val isBarcodeVisible: Boolean,
    val point: Int,
    val pointDescription: String,
    val expiresAt: Date?,
    val isRankVisible: Boolean,
    val rank: Rank?
) : Parcelable {

    /**
     * The user's current rank and what is needed for the next one.
     */
    @Parcelize
    data class Rank(
        val name: String?,
        val iconUrl: String?,
        val color: String?,
        val description: String?,
        val isReachToTopRank: Boolean,
        val rankupExpiresAt: Date?,
        val newRank: String?,
        val newNextRank: String?,
        val isDisplayNecessaryPointsToRankup: Boolean,
        val necessaryPointsToRankup: Int?,
        val isDisplayNecessaryPurchasedAmountToRankup: Boolean,
        val necessaryPurchasedAmountToRankup: Int?,
        val isDisplayNecessaryVisitedCountToRankup: Boolean,
        val necessaryVisitedCountToRankup: Int?
    ) : Parcelable

    companion object
}

/**
 * Placeholder card with no data, shown when loading failed before any card arrived.
 */
val PointCard.Companion.empty: PointCard
    get() = PointCard(
        imageUrl = null,
        code = "",
        isBarcodeVisible = false,
        point = 0,
        pointDescription = "",
        expiresAt = null,
        isRankVisible = false,
        rank = null
    )
