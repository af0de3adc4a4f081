/*
 * Declares the app's stored settings as read-write properties. They cover legal and referral
 * links, logo and navigation title look, one-time flags, the selected bottom tab, and domains and
 * tokens for two storefront integrations. Nullable properties can be cleared by assigning null.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

interface TemplateAppMetaDataSource {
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
    var veldeNorCustomDomain: String?
    var veldeNorShopDomain: String?
    var veldeNorUserName: String?
    var shopifyShopDomain: String?
    var shopifyCustomDomain: String?
    var isShopifyMultipassAvailable: Boolean
    var shopifyMigrationToken: ShopifyMigrationToken?
    var forceUpdateMessageCancelledAt: Long
}
