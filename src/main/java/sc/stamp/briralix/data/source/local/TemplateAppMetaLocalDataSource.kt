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
     * Every value except the selected bottom navigation menu id goes through the facade. This
     * class adds no caching or validation of its own.
     */
    private val prefsFacade = TemplateAppMetaPrefFacade(context)

    /**
     * Kept only in memory and never written to preferences. It is null in every new instance until
     * setSelectedBottomNavigationViewMenuId is called, and it is lost with the instance.
     */
    private var _selectedBottomNavigationViewMenuId: Int? = null

    override fun getCheckCameraPermission(): Boolean {
        return prefsFacade.getCheckCameraPermission()
    }

    override fun setCheckCameraPermission(value: Boolean) {
        prefsFacade.setCheckCameraPermission(value)
    }

    override fun getNeedsInputPromoCode(): Boolean {
        return prefsFacade.getNeedsInputPromoCode()
    }

    override fun setNeedsInputPromoCode(value: Boolean) {
        prefsFacade.setNeedsInputPromoCode(value)
    }

    override fun getNeedsLoadPhysicalCard(): Boolean {
        return prefsFacade.getNeedsLoadPhysicalCard()
    }

    override fun setNeedsLoadPhysicalCard(value: Boolean) {
        prefsFacade.setNeedsLoadPhysicalCard(value)
    }

    override fun getForceUpdateMessageCancelledAt(): Long {
        return prefsFacade.getForceUpdateMessageCancelledAt()
    }

    override fun setForceUpdateMessageCancelledAt(value: Long) {
        prefsFacade.setForceUpdateMessageCancelledAt(value)
    }

    override fun getLogoUrl(): String? {
        return prefsFacade.getLogoUrl()
    }

    /**
     * Takes a non-null URL even though getLogoUrl() may return null, so the logo cannot be cleared
     * through this setter.
     */
    override fun setLogoUrl(value: String) {
        prefsFacade.setLogoUrl(value)
    }

    override fun getNavigationTitleType(): NavigationTitle.Type {
        return prefsFacade.getNavigationTitleType()
    }

    override fun setNavigationTitleType(value: NavigationTitle.Type) {
        prefsFacade.setNavigationTitleType(value)
    }

    override fun getNavigationTitleIconUrl(): String? {
        return prefsFacade.getNavigationTitleIconUrl()
    }

    override fun setNavigationTitleIconUrl(value: String?) {
        prefsFacade.setNavigationTitleIconUrl(value)
    }

    override fun getReferralUrl(): String? {
        return prefsFacade.getReferralUrl()
    }

    override fun setReferralUrl(value: String?) {
        prefsFacade.setReferralUrl(value)
    }

    /**
     * Unlike the other getters, this reads no stored state. Null means nothing has been selected
     * since this instance was created.
     */
    override fun getSelectedBottomNavigationViewMenuId(): Int? {
        return _selectedBottomNavigationViewMenuId
    }

    override fun setSelectedBottomNavigationViewMenuId(value: Int?) {
        _selectedBottomNavigationViewMenuId = value
    }

    override fun getPrivacyPolicyUrl(): String? {
        return prefsFacade.getPrivacyPolicyUrl()
    }

    override fun setPrivacyPolicyUrl(value: String?) {
        prefsFacade.setPrivacyPolicyUrl(value)
    }

    override fun getTermsUrl(): String? {
        return prefsFacade.getTermsUrl()
    }

    override fun setTermsUrl(value: String?) {
        prefsFacade.setTermsUrl(value)
    }

    override fun getShopifyShopDomain(): String? {
        return prefsFacade.getShopifyShopDomain()
    }

    override fun setShopifyShopDomain(value: String?) {
        prefsFacade.setShopifyShopDomain(value)
    }

    override fun getShopifyCustomDomain(): String? {
        return prefsFacade.getShopifyCustomDomain()
    }

    override fun setShopifyCustomDomain(value: String?) {
        prefsFacade.setShopifyCustomDomain(value)
    }

    override fun getVeldeNorShopDomain(): String? {
        return prefsFacade.getVeldeNorShopDomain()
    }

    override fun setVeldeNorShopDomain(value: String?) {
        prefsFacade.setVeldeNorShopDomain(value)
    }

    override fun getVeldeNorCustomDomain(): String? {
        return prefsFacade.getVeldeNorCustomDomain()
    }

    override fun setVeldeNorCustomDomain(value: String?) {
        prefsFacade.setVeldeNorCustomDomain(value)
    }

    override fun getVeldeNorUserName(): String? {
        return prefsFacade.getVeldeNorUserName()
    }

    override fun setVeldeNorUserName(value: String?) {
        prefsFacade.setVeldeNorUserName(value)
    }

    override fun getShopifyMigrationToken(): ShopifyMigrationToken? {
        return prefsFacade.getShopifyMigrationToken()
    }

    /**
     * Passes the whole token object through unchanged. How it is stored, and what null does, are
     * decided by the facade.
     */
    override fun setShopifyMigrationToken(token: ShopifyMigrationToken?) {
        prefsFacade.setShopifyMigrationToken(token)
    }

    override fun isShopifyMultipassAvailable(): Boolean {
        return prefsFacade.isShopifyMultipassAvailable()
    }

    override fun setShopifyMultipassAvailable(value: Boolean) {
        prefsFacade.setShopifyMultipassAvailable(value)
    }
}
