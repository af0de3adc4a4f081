/*
 * Keeps the template app's settings by reading and writing each one straight through to a
 * TemplateAppMetaDataSource on every access, with no copy held here. On top of those stored values
 * it works out whether Shopify or VeldeNor is enabled and whether a URL's host belongs to either.
 * It also records when the force-update message was cancelled, as that day's local midnight, and
 * tells whether a full day has passed since then.
 */
package sc.stamp.briralix.data.source

import android.net.Uri
import app.stamps.toCalendar
import java.util.Calendar
import java.util.Date
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

/**
 * Every derived property below re-reads the data source on each call, so a value written through a
 * setter is seen at once.
 */
class TemplateAppMetaRepositoryImpl(
    private val dataSource: TemplateAppMetaDataSource
) : TemplateAppMetaRepository {

    override var shopifyShopDomain: String?
        get() = dataSource.shopifyShopDomain
        set(value) {
            dataSource.shopifyShopDomain = value
        }

    override var shopifyCustomDomain: String?
        get() = dataSource.shopifyCustomDomain
        set(value) {
            dataSource.shopifyCustomDomain = value
        }

    override var isShopifyMultipassAvailable: Boolean
        get() = dataSource.isShopifyMultipassAvailable
        set(value) {
            dataSource.isShopifyMultipassAvailable = value
        }

    override var shopifyMigrationToken: ShopifyMigrationToken?
        get() = dataSource.shopifyMigrationToken
        set(value) {
            dataSource.shopifyMigrationToken = value
        }

    override val hasShopifyMigrationToken: Boolean
        get() = shopifyMigrationToken != null

    /**
     * Both domains must be non-null and non-empty; a shop domain with a null custom domain gives
     * false.
     */
    override val isShopifyEnabled: Boolean
        get() = !shopifyCustomDomain.isNullOrEmpty() && !shopifyShopDomain.isNullOrEmpty()

    /**
     * Host matching is a substring test, so "shop.example.com" with a shop domain of "example.com"
     * counts as a Shopify URL, and a domain that is null counts as no match.
     */
    override fun isShopifyUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // A URL with no host, such as "path/only", is never a Shopify URL.
        val host = uri.host ?: return false
        return listOf(shopifyShopDomain?.let { host.contains(it) } ?: false,
            shopifyCustomDomain?.let { host.contains(it) } ?: false)
            .any { it }
    }

    override var veldeNorShopDomain: String?
        get() = dataSource.veldeNorShopDomain
        set(value) {
            dataSource.veldeNorShopDomain = value
        }

    override var veldeNorCustomDomain: String?
        get() = dataSource.veldeNorCustomDomain
        set(value) {
            dataSource.veldeNorCustomDomain = value
        }

    override var veldeNorUserName: String?
        get() = dataSource.veldeNorUserName
        set(value) {
            dataSource.veldeNorUserName = value
        }

    /**
     * The custom domain wins whenever it is non-null, even if it is empty.
     */
    override val veldeNorDomain: String?
        get() = veldeNorCustomDomain ?: veldeNorShopDomain

    override val veldeNorRootShopDomain: String?
        get() {
            val shopDomain = veldeNorShopDomain ?: return null
            val userName = veldeNorUserName ?: return null
            // Drops the first userName.length + 1 characters without checking that they match;
            // shop "alice.shop.example" with user "alice" gives "shop.example", and a shop domain
            // shorter than that prefix makes substring throw.
            return shopDomain.substring("$userName.".length, shopDomain.length)
        }

    /**
     * Unlike Shopify, only the shop domain is needed here.
     */
    override val isVeldeNorEnabled: Boolean
        get() = !veldeNorShopDomain.isNullOrEmpty()

    override fun isVeldeNorUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        // The shop and custom domains match as substrings of the host, but the root shop domain
        // must equal the host exactly.
        return listOf(
            veldeNorShopDomain?.let { host.contains(it) } ?: false,
            veldeNorCustomDomain?.let { host.contains(it) } ?: false,
            veldeNorRootShopDomain?.let { host == it } ?: false
        )
            .any { it }
    }

    override var logoUrl: String
        get() = dataSource.logoUrl
        set(value) {
            dataSource.logoUrl = value
        }

    override var needsLoadPhysicalCard: Boolean
        get() = dataSource.needsLoadPhysicalCard
        set(value) {
            dataSource.needsLoadPhysicalCard = value
        }

    override var needsInputPromoCode: Boolean
        get() = dataSource.needsInputPromoCode
        set(value) {
            dataSource.needsInputPromoCode = value
        }

    override var referralUrl: String?
        get() = dataSource.referralUrl
        set(value) {
            dataSource.referralUrl = value
        }

    override var checkCameraPermission: Boolean
        get() = dataSource.checkCameraPermission
        set(value) {
            dataSource.checkCameraPermission = value
        }

    override var navigationTitleType: NavigationTitle.Type
        get() = dataSource.navigationTitleType
        set(value) {
            dataSource.navigationTitleType = value
        }

    override var navigationTitleIconUrl: String?
        get() = dataSource.navigationTitleIconUrl
        set(value) {
            dataSource.navigationTitleIconUrl = value
        }

    override var privacyPolicyUrl: String?
        get() = dataSource.privacyPolicyUrl
        set(value) {
            dataSource.privacyPolicyUrl = value
        }

    override var termsUrl: String?
        get() = dataSource.termsUrl
        set(value) {
            dataSource.termsUrl = value
        }

    override var selectedBottomNavigationViewMenuId: Int?
        get() = dataSource.selectedBottomNavigationViewMenuId
        set(value) {
            dataSource.selectedBottomNavigationViewMenuId = value
        }

    override fun purgeShopifyMigrationToken() {
        // Goes through the property setter, so the token is cleared in the data source too.
        shopifyMigrationToken = null
    }

    override val isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled: Boolean
        get() = System.currentTimeMillis() - dataSource.forceUpdateMessageCancelledAt > 86400 * 1_000L

    override fun updateForceUpdateMessageCancelledAt() {
        val forUpdateMessageCancelledAt = Date()
        // Resets the hour, minute, second and millisecond fields, keeping the current date, before
        // storing the time in epoch milliseconds.
        val calendar = forUpdateMessageCancelledAt.toCalendar()
        // Stored as midnight of the current day
        dataSource.forceUpdateMessageCancelledAt =
            calendar.apply {
                set(
                    forUpdateMessageCancelledAt.toCalendar().get(Calendar.YEAR),
                    forUpdateMessageCancelledAt.toCalendar().get(Calendar.MONTH),
                    forUpdateMessageCancelledAt.toCalendar().get(Calendar.DAY_OF_MONTH),
                    0,
                    0,
                    0
                )
                set(Calendar.MILLISECOND, 0)
            }.time.time
    }
}
