/*
 * Holds a shop_sid value with its expiry and writes it into the WebView cookie store as a secure,
 * host-only cookie for that domain.
 */
package sc.stamp.briralix.data.stores_ec

import android.webkit.CookieManager

import okhttp3.Cookie

import java.util.Date

data class VeldeNorShopSid(
    val value: String,
    val expiresAt: Date
) {
    fun saveToCookie(
        cookieManager: CookieManager,
        domain: String?
    ) {
        // Without a domain neither the URL nor the cookie host can be built, so nothing is
        // written.
        if (domain == null) {
            return
        }

        val url = "https://$domain"
        // OkHttp renders the cookie text, and SameSite=None is appended to it, which browsers
        // accept only because the cookie is also marked secure.
        Cookie.Builder()
            .name("shop_sid")
            .value(this.value)
            .expiresAt(this.expiresAt.time)
            .hostOnlyDomain(domain)
            .path("/")
            .secure()
            .build()
            .let { cookieManager.setCookie(url, "$it; SameSite=None") }
        // Flushing persists the new cookie to storage instead of leaving it only in memory.
        cookieManager.flush()
    }
}
