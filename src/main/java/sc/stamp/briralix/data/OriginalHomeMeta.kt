package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName

import sc.stamp.briralix.data.shopify.EcCategory
import sc.stamp.briralix.data.shopify.EcProduct
import sc.stamp.briralix.data.type.BarcodeType
import sc.stamp.briralix.data.type.OriginalHomeCardType

/**
 * Meta of GET tmpl/home: the header sections shown above the home items. Every section may be
 * absent. The stores-EC lists use the API's "stores_ec" names.
 */
data class OriginalHomeMeta(
    val cardType: OriginalHomeCardType?,
    val prireLio: PrireLio?,
    val brandGroup: BrandGroup?,
    val topBanners: List<TopBanner>?,
    val topBannerAttributes: TopBannerAttributes?,
    val shopBranchBanner: ShopBranchBanner?,
    val shopifyItems: List<EcProduct>?,
    @SerializedName("stores_ec_items") val veldeNorItems: List<EcProduct>?,
    val shopifyCategories: List<EcCategory>?,
    @SerializedName("stores_ec_categories") val veldeNorCategories: List<EcCategory>?,
    val articleGroups: List<ArticleGroup>?
) {
    /**
     * True exactly when brandGroup is set, so callers may use brandGroup!! after checking it.
     */
    val isBrandGroupVisible: Boolean
        get() = brandGroup != null

    /**
     * The barcode card shown at the top of the home when cardType is BARCODE.
     */
    data class PrireLio(
        val code: String?,
        val codeType: BarcodeType?,
        val point: Int
    )

    /**
     * A titled, horizontally scrolling row of brand images.
     */
    data class BrandGroup(
        val title: String?,
        val titleVisible: Boolean,
        val imageSize: ImageSize,
        val links: List<Link>
    ) {
        /**
         * height is the row height in dp; aspectRatio is width / height of each image.
         */
        data class ImageSize(
            val height: Int,
            val aspectRatio: Float
        )

        data class Link(
            val title: String?,
            val imageUrl: String?,
            val url: String
        )
    }

    /**
     * One page of the top banner carousel. url is where a tap leads.
     */
    data class TopBanner(
        val imageUrl: String?,
        val url: String?
    )

    /**
     * Carousel layout. Padding and cornerRadius are in dp; aspectRatio is height / width, as the
     * pager uses it; interval is the auto-scroll period, and 0 or less turns auto-scroll off.
     */
    data class TopBannerAttributes(
        val padding: TopBannerPadding,
        val aspectRatio: Float,
        val cornerRadius: Float,
        val interval: Long
    ) {
        companion object {
            /**
             * Used when the meta has banners but no attributes: no padding or rounding, the pager's
             * own 0.5 aspect ratio, and no auto-scroll. The getter is renamed on the JVM so that
             * getDefault() below can exist for callers that use that form.
             */
            @get:JvmName("defaultAttributes")
            val default: TopBannerAttributes = TopBannerAttributes(
                padding = TopBannerPadding(0f, 0f, 0f, 0f),
                aspectRatio = 0.5f,
                cornerRadius = 0f,
                interval = 0L
            )

            fun getDefault(): TopBannerAttributes = default
        }
    }

    data class TopBannerPadding(
        val top: Float,
        val right: Float,
        val bottom: Float,
        val left: Float
    )

    data class ShopBranchBanner(
        val imageUrl: String?
    )

    /**
     * A section of articles; sectionType is null for a layout this app does not know.
     */
    data class ArticleGroup(
        val sectionType: ArticleGroupType?,
        val sectionName: String?,
        val articles: List<Article>
    )
}
