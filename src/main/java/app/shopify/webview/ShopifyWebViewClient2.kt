/*
 * A WebView client that sets the view model's isUserLoading to true when a page starts and to
 * false when it finishes, and carries one user script. The script path depends on the environment,
 * and the script runs only on finished pages outside /checkouts/. Its result is unescaped and
 * parsed with Gson, and its customer_id, digest and has_account values go to onSessionResult.
 */
package app.shopify.webview

import android.net.Uri
import android.webkit.WebView
import app.briralix.core.Briralix
import app.intents.ClipboardHelper
import app.web.BaseEcWebViewClient
import app.web.PageEvent
import com.google.gson.GsonBuilder
import sc.stamp.briralix.data.source.UserScriptRepositoryImpl
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import java.net.URL

class ShopifyWebViewClient2(
    private val fragment: ShopifyWebViewFragment,
    private val onSessionResult: (customerId: String?, digest: String?, hasAccount: Boolean?) -> Unit,
    clipboardHelper: ClipboardHelper
) : BaseEcWebViewClient(clipboardHelper) {

    override fun openExternal(uri: Uri) {
    }

    /**
     * Built once, when the client is constructed, with a repository from the repository provider.
     */
    override val scripts: Array<UserScript> = run {
        val userScriptRepository: UserScriptRepositoryImpl =
            Briralix.getRepositoryProvider().createUserScriptRepository()

        arrayOf(
            CustomerIdScript(onSessionResult = onSessionResult, repository = userScriptRepository)
        )
    }

    override fun handleNavigation(url: String, request: String, event: PageEvent): Boolean {
        when (event) {
            PageEvent.Started -> {
                fragment.viewModel.isUserLoading.value = true
            }

            PageEvent.Finished -> {
                fragment.viewModel.isUserLoading.value = false
            }

            else -> Unit
        }
        return false
    }

    class CustomerIdScript(
        private val onSessionResult: (
            customerId: String?,
            digest: String?,
            hasAccount: Boolean?
        ) -> Unit,
        repository: UserScriptRepositoryImpl
    ) : UserScript(repository) {

        /**
         * Computed once per script instance from getEnvironmentName().
         */
        private val scriptPath = "shopify/${getEnvironmentName()}/fetch_customer_id.js"

        override fun getScriptName(): String = scriptPath

        override fun shouldRun(view: WebView, url: String, request: String, event: PageEvent) =
            // Only run it once the page is finished loading.
            when (event) {
                PageEvent.Finished -> {
                    // Don't run on the /checkouts page.
                    val path = if ( url.startsWith("http://") || url.startsWith("https://")) {
                        URL(url).path
                    } else ""
                    val checkoutsRegex = Regex("^/checkouts/.+$")
                    !(( url.startsWith("http://") || url.startsWith("https://")) && checkoutsRegex.matches(path))
                }

                else -> false
            }

        override fun onScriptLoaded(returnedValue: String) {
            // Unescapes \" to ", strips the surrounding quotes, and maps an empty or "null" result
            // to "{}", so a raw "{\"has_account\":true}" becomes {"has_account":true}.
            val stripped = returnedValue?.replace("\\\"", "\"")?.trim('"')?.ifEmpty { "{}" }
                ?.takeUnless { it == "null" } ?: "{}"
            val customerIdAndDigest: Map<*, *> = GsonBuilder().create()
                .fromJson(stripped, Map::class.java)
            // Missing keys and values of another JSON type give null; a numeric customer_id is
            // read by Gson as a Double and so also gives null.
            val customerId: String? = customerIdAndDigest.get("customer_id") as? String
            val digest: String? = customerIdAndDigest.get("digest") as? String
            val hasAccount: Boolean? = customerIdAndDigest.get("has_account") as? Boolean
            onSessionResult.invoke(
                customerId,
                digest,
                hasAccount
            )
        }

    }
}
