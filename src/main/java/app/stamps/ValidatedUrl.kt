/*
 * Holds a URL string. An absolute http(s) URL is parsed in init, so one that java.net.URL rejects
 * throws at construction.
 */
package app.stamps

import java.net.URL

class ValidatedUrl(val url: String) {
    init {
        val isAbsolute = url.startsWith("http://") || url.startsWith("https://")
        if (isAbsolute) {
            URL(url).path
        }
    }

    override fun toString(): String = url

    class UrlText(val value: String)
}
