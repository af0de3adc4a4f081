/*
 * Wraps a URL string and classifies it by its path as checkout, LINE login, login, register or
 * home. Any string that is not http(s) gets an empty path, and every check returns false for it.
 * HostUrlBuilder turns a bare host into an https AppUrl.
 */
package app.stamps

import java.net.URL
import java.util.regex.Pattern

class AppUrl(val url: String) {
    val isAbsolute = url.startsWith("http://") || url.startsWith("https://")
    /**
     * The path is parsed once at construction, so an absolute URL that java.net.URL rejects makes
     * the constructor throw.
     */
    val path = if (isAbsolute) {
        URL(url).path
    } else ""

    fun isCheckoutPath(): Boolean {
        return isAbsolute && Pattern.compile("^/checkouts/.+$").matcher(path).matches()
    }

    fun isLineLoginPath(): Boolean {
        return isAbsolute && url.startsWith("https://access.line.me/oauth2")
    }

    fun isLoginPath(): Boolean {
        return isAbsolute && path == "/account/login"
    }

    fun isRegisterPath(): Boolean {
        return isAbsolute && path == "/account/register"
    }

    fun isHomePath(): Boolean {
        return isAbsolute && (path == "/" || path.isEmpty())
    }

    override fun toString(): String = url

    companion object {
        val customerPaths = arrayOf(
            "/apps/socialplus/customers/new",
            "/apps/socialplus/customers"
        )
    }

    class HostUrlBuilder(private val host: String) {
        fun toAppUrl(): AppUrl {
            return AppUrl("https://$host")
        }

        fun baseUrl(): String = toAppUrl().url
    }
}
