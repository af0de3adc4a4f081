/*
 * Implements AuthDataSource by forwarding every call unchanged to the injected AuthPrefsFacade, so
 * the token, device id, account links and session timestamps all live in that facade's
 * SharedPreferences file. It adds no caching or checks of its own, and all defaults and null
 * handling come from the facade.
 */
package sc.stamp.briralix.data.source.local

import sc.stamp.briralix.data.source.AuthDataSource

/**
 * 認証関連のSharedPreferencesを保持・操作するローカルデータ保存係。
 *
 * @param prefsFacade SharedPreferencesを操作する[AuthPrefsFacade]
 */
internal class AuthLocalDataSource(
    private val prefsFacade: AuthPrefsFacade
) : AuthDataSource {

    override fun getToken(): String? {
        return prefsFacade.getToken()
    }

    override fun setToken(value: String?) {
        prefsFacade.setToken(value)
    }

    /**
     * Never null: the facade falls back to the device's ANDROID_ID and then to an empty string.
     */
    override fun getUuid(): String {
        return prefsFacade.getUuid()
    }

    override fun getIdentifier(): String? {
        return prefsFacade.getIdentifier()
    }

    override fun setIdentifier(value: String?) {
        prefsFacade.setIdentifier(value)
    }

    override fun getEmail(): String? = prefsFacade.getEmail()

    override fun setEmail(value: String?) = prefsFacade.setEmail(value)

    override fun isLinkedFacebook(): Boolean {
        return prefsFacade.isLinkedFacebook()
    }

    override fun setLinkedFacebook(value: Boolean) {
        prefsFacade.setLinkedFacebook(value)
    }

    /**
     * Reads -1 when no Twitter id was stored.
     */
    override fun getLinkedTwitterId(): Long {
        return prefsFacade.getLinkedTwitterId()
    }

    override fun setLinkedTwitterId(value: Long) {
        prefsFacade.setLinkedTwitterId(value)
    }

    override fun getLinkedTwitterAccessToken(): String? {
        return prefsFacade.getLinkedTwitterAccessToken()
    }

    override fun setLinkedTwitterAccessToken(value: String?) {
        prefsFacade.setLinkedTwitterAccessToken(value)
    }

    override fun getLinkedTwitterAccessSecret(): String? {
        return prefsFacade.getLinkedTwitterAccessSecret()
    }

    override fun setLinkedTwitterAccessSecret(value: String?) {
        prefsFacade.setLinkedTwitterAccessSecret(value)
    }

    override fun getLinkedTwitterScreenName(): String? {
        return prefsFacade.getLinkedTwitterScreenName()
    }

    override fun setLinkedTwitterScreenName(value: String?) {
        prefsFacade.setLinkedTwitterScreenName(value)
    }

    /**
     * Clears the whole auth preferences file, including the stored uuid, so the next getUuid
     * derives it again from ANDROID_ID.
     */
    override fun reset() {
        prefsFacade.reset()
    }

    /**
     * Although the type is nullable, the facade returns -1 rather than null when no expiration is
     * stored or after it was set to null.
     */
    override fun getVeldeNorLoginSessionExpirationAt(): Long? {
        return prefsFacade.getVeldeNorLoginSessionExpirationAt()
    }

    override fun setVeldeNorLoginSessionExpirationAt(value: Long?) {
        prefsFacade.setVeldeNorLoginSessionExpirationAt(value)
    }

    /**
     * Reads 0 when nothing was stored.
     */
    override fun getShopifyWebSessionCreatedAtByMultipassToken(): Long {
        return prefsFacade.getShopifyWebSessionCreatedAtByMultipassToken()
    }

    override fun setShopifyWebSessionCreatedAtByMultipassToken(value: Long) {
        prefsFacade.setShopifyWebSessionCreatedAtByMultipassToken(value)
    }
}
