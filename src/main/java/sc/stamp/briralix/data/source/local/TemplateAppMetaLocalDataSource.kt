/*
 * Implements TemplateAppMetaDataSource mostly as a pass-through: every property except
 * selectedBottomNavigationViewMenuId reads and writes the matching property of a
 * TemplateAppMetaPrefFacade built from the given context, on each access, with no caching here.
 * That one exception is kept only in a field of this instance. It therefore starts as null and is
 * shared with neither the facade nor other instances.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.source.TemplateAppMetaDataSource

/**
 * アプリのテンプレートに関する情報を保持・操作するローカルデータ保存係
 *
 * @param context [Context] インスタンス
 */
internal class TemplateAppMetaLocalDataSource(context: Context) : TemplateAppMetaDataSource {

    /**
     * All of the delegating properties below go through this single facade instance.
     */
    private val prefsFacade = TemplateAppMetaPrefFacade(context)

    /**
     * Backing field for the selected menu id; null means no selection has been recorded since this
     * instance was created.
     */
    private var _selectedBottomNavigationViewMenuId: Int? = null

    override var checkCameraPermission: Boolean
        get() {
            return prefsFacade.checkCameraPermission
        }
        set(value) {
            prefsFacade.checkCameraPermission = value
        }

    override var needsInputPromoCode: Boolean
        get() {
            return prefsFacade.needsInputPromoCode
        }
        set(value) {
            prefsFacade.needsInputPromoCode = value
        }

    override var needsLoadPhysicalCard: Boolean
        get() {
            return prefsFacade.needsLoadPhysicalCard
        }
        set(value) {
            prefsFacade.needsLoadPhysicalCard = value
        }

    /**
     * Non-null Long; any default the facade uses for an unset time passes straight through.
     */
    override var forceUpdateMessageCancelledAt: Long
        get() {
            return prefsFacade.forceUpdateMessageCancelledAt
        }
        set(value) {
            prefsFacade.forceUpdateMessageCancelledAt = value
        }

    /**
     * The getter is non-null, so any default for a missing logo comes from the facade.
     */
    override var logoUrl: String
        get() {
            return prefsFacade.logoUrl
        }

    /**
     * Takes a non-null URL, so the logo cannot be cleared through this setter.
     */
        set(value) {
            prefsFacade.logoUrl = value
        }

    /**
     * The NavigationTitle.Type value is forwarded as is, without conversion here.
     */
    override var navigationTitleType: NavigationTitle.Type
        get() {
            return prefsFacade.navigationTitleType
        }
        set(value) {
            prefsFacade.navigationTitleType = value
        }

    override var navigationTitleIconUrl: String?
        get() {
            return prefsFacade.navigationTitleIconUrl
        }
        set(value) {
            prefsFacade.navigationTitleIconUrl = value
        }

    override var referralUrl: String?
        get() {
            return prefsFacade.referralUrl
        }
        set(value) {
            prefsFacade.referralUrl = value
        }

    /**
     * Setting null clears the in-memory selection; nothing is written through the facade.
     */
    override var selectedBottomNavigationViewMenuId: Int?
        get() {
            return _selectedBottomNavigationViewMenuId
        }
        set(value) {
            _selectedBottomNavigationViewMenuId = value
        }

    override var privacyPolicyUrl: String?
        get() {
            return prefsFacade.privacyPolicyUrl
        }
        set(value) {
            prefsFacade.privacyPolicyUrl = value
        }

    override var termsUrl: String?
        get() {
            return prefsFacade.termsUrl
        }
        set(value) {
            prefsFacade.termsUrl = value
        }

    /**
     * Shopify and VeldeNor each have a shop domain and a custom domain property, forwarded
     * separately with no link between them in this class.
     */
    override var shopifyShopDomain: String?
        get() {
            return prefsFacade.shopifyShopDomain
        }
        set(value) {
            prefsFacade.shopifyShopDomain = value
        }

    override var shopifyCustomDomain: String?
        get() {
            return prefsFacade.shopifyCustomDomain
        }
        set(value) {
            prefsFacade.shopifyCustomDomain = value
        }

    override var veldeNorShopDomain: String?
        get() {
            return prefsFacade.veldeNorShopDomain
        }
        set(value) {
            prefsFacade.veldeNorShopDomain = value
        }

    override var veldeNorCustomDomain: String?
        get() {
            return prefsFacade.veldeNorCustomDomain
        }
        set(value) {
            prefsFacade.veldeNorCustomDomain = value
        }

    override var veldeNorUserName: String?
        get() {
            return prefsFacade.veldeNorUserName
        }
        set(value) {
            prefsFacade.veldeNorUserName = value
        }

    /**
     * The whole ShopifyMigrationToken object is passed through, and null is forwarded as is.
     */
    override var shopifyMigrationToken: ShopifyMigrationToken?
        get() {
            return prefsFacade.shopifyMigrationToken
        }

        set(token) {
            prefsFacade.shopifyMigrationToken = token
        }

    /**
     * Like the other flags, reads and writes go straight to the facade, and no default is chosen
     * here.
     */
    override var isShopifyMultipassAvailable: Boolean
        get() {
            return prefsFacade.isShopifyMultipassAvailable
        }
        set(value) {
            prefsFacade.isShopifyMultipassAvailable = value
        }
}
