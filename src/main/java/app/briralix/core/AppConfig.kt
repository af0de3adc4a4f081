package app.briralix.core

import util.StringUtils

class AppConfig(
        val clientId: String,
        val clientSecret: String,
        val appVersion: String,
        val environment: Environment,
        val loggingEnabled: Boolean,
        val authPrefsName: String,
        val extraKey: String?,
        val extraSecret: String?
) {
    sealed class Environment(val host: String) {
        val scheme = "https"
        val basePath = "/api/app/v2"
        fun buildBaseUrl(): String {
            // A local API server (the tests, the start command) is named by this setting instead.
            System.getProperty(BASE_URL_PROPERTY)?.let { return it }
            // Ensures one leading and one trailing slash, so "/api/app/v2" becomes "/api/app/v2/".
            // Retrofit rejects a base URL that does not end in a slash.
            val path = if (!basePath.startsWith("/")) "/$basePath" else basePath
            val normalizedPath = if (!path.endsWith("/")) "$path/" else path
            return StringUtils.concat("$scheme://$host", normalizedPath)
        }
        companion object {
            /** System property holding a base URL that replaces the environment's host. */
            const val BASE_URL_PROPERTY = "briralix.apiBaseUrl"
        }
        object Production : Environment("user.app-platform.example")
        object Staging : Environment("user.app-platform-staging.example")
    }
}
