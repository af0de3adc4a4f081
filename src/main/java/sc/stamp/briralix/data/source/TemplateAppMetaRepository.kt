/*
 * Exposes the same settings as the data source, plus derived read-only queries. These report
 * whether each storefront integration is enabled, whether a URL belongs to it, whether a migration
 * token is held, and whether enough time has passed since a force-update message was cancelled.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

interface TemplateAppMetaRepository {
    val veldeNorDomain: String?
    val veldeNorRootShopDomain: String?
    val isVeldeNorEnabled: Boolean
    fun isVeldeNorUrl(url: String): Boolean
    var veldeNorCustomDomain: String?
    var veldeNorShopDomain: String?
    var veldeNorUserName: String?
    val isShopifyEnabled: Boolean
    fun isShopifyUrl(url: String): Boolean
    var shopifyShopDomain: String?
    var shopifyCustomDomain: String?
    var isShopifyMultipassAvailable: Boolean
    /**
     * Null stands for no token; hasShopifyMigrationToken and purgeShopifyMigrationToken offer a
     * check and a clear alongside direct assignment.
     */
    var shopifyMigrationToken: ShopifyMigrationToken?
    val hasShopifyMigrationToken: Boolean
    fun purgeShopifyMigrationToken()
    var referralUrl: String?
    var termsUrl: String?
    var privacyPolicyUrl: String?
    var logoUrl: String
    var navigationTitleType: NavigationTitle.Type
    var navigationTitleIconUrl: String?
    var checkCameraPermission: Boolean
    var needsInputPromoCode: Boolean
    var needsLoadPhysicalCard: Boolean
    var selectedBottomNavigationViewMenuId: Int?
    val isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled: Boolean
    fun updateForceUpdateMessageCancelledAt()
}
