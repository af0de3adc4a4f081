package app.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.intents.ClipboardHelper
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.source.UserScriptRepository
import java.util.regex.Pattern

abstract class BaseEcWebViewClient(
    val scriptProvider: ClipboardHelper,
) : WebViewClient() {
    abstract val scripts: Array<UserScript>

    abstract fun handleNavigation(url: String, path: String, pageEvent: PageEvent): Boolean
    abstract fun openExternal(uri: Uri)

    /**
     * Scripts are checked in array order, and each decides for itself through shouldRun. A
     * placeholder script is evaluated later, after its fetch, so it can run after scripts that
     * come after it in the array.
     */
    fun runScripts(
        webView: WebView?,
        url: String,
        path: String,
        pageEvent: PageEvent
    ) {
        webView ?: return

        scripts.forEach { script ->
            if (!script.shouldRun(webView, url, path, pageEvent)) {
                return@forEach
            }

            if (script.scriptTemplate == "javascript://") {
                // スクリプト未取得のため、取得してから実行する
                webView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    script.installScript { evalScript ->
                        webView.evaluateJavascript(evalScript) { script.onScriptLoaded(it) }
                        ErrorLogger.log("${script.getScriptName()} is executed w/ loading")
                    }
                }
            } else {
                // Every stored template goes through String.format, so a literal percent sign in
                // the script must be written as %%.
                val evalScript = String.format(script.scriptTemplate, *script.getFormatArgs())
                webView.evaluateJavascript(evalScript) { script.onScriptLoaded(it) }
                ErrorLogger.log("${script.getScriptName()} is executed")
            }
        }
    }

    /**
     * Holds one named script whose template starts as the placeholder and is replaced by the first
     * successful fetch.
     */
    abstract class UserScript(
        val repository: UserScriptRepository,
    ) {
        abstract fun getScriptName(): String

        open fun getFormatArgs(): Array<String> {
            return emptyArray()
        }

        companion object {
            @JvmStatic
            fun getEnvironmentName(): String {
                // With no config, Production is assumed, so this returns "production". Any other
                // environment maps to "staging".
                val config = Briralix.configOrNull
                val env = config?.environment ?: AppConfig.Environment.Production
                return if (env == AppConfig.Environment.Production) "production" else "staging"
            }
        }

        /**
         * The placeholder value is what runScripts checks to decide whether a fetch is still
         * needed.
         */
        var scriptTemplate: String = "javascript://"

        open fun onScriptLoaded(script: String) {}

        abstract fun shouldRun(
            webView: WebView,
            url: String,
            path: String,
            pageEvent: PageEvent
        ): Boolean

        /**
         * Only a successful result stores the template and calls the callback with the formatted
         * script. On failure the placeholder stays, so the next matching event tries the fetch
         * again.
         */
        suspend fun installScript(callback: ((String) -> Unit)? = null) {
            repository.getUserScript(getScriptName()).onSuccess { script ->
                scriptTemplate = script
                callback?.also {
                    val evalScript = String.format(script, *getFormatArgs())
                    it.invoke(evalScript)
                }
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (url == null) {
            return
        }

        val uri = url.toUri()
        val path = uri.path?.takeIf { it.isNotEmpty() } ?: "/"

        val pageEvent = PageEvent.Finished
        // Scripts are started before handleNavigation, and its result is not used for page events.
        runScripts(view, url, path, pageEvent)
        handleNavigation(url, path, pageEvent)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        if (url == null) {
            return
        }

        val uri = url.toUri()
        val path = uri.path?.takeIf { it.isNotEmpty() } ?: "/"

        val pageEvent = PageEvent.Started
        runScripts(view, url, path, pageEvent)
        handleNavigation(url, path, pageEvent)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // With no request URL, false lets the WebView load as usual.
        val uri = request?.url ?: return false

        // A missing host becomes "", which the pattern below does not match.
        val host = uri.host ?: ""
        val path = uri.path?.takeIf { it.isNotEmpty() } ?: "/"

        if (uri.scheme == "intent") {
            scriptProvider.handleIntentUrl(uri.toString())
            return true
        }

        val paypayHostRegExp = "^(.*\\.)?paypay\\.ne\\.jp$"
        val paypayHostPattern: Pattern = Pattern.compile(paypayHostRegExp)
        if (paypayHostPattern.matcher(host).matches()) {
            openExternal(uri)
            return true
        }

        if (uri.scheme in arrayOf("mailto", "tel")) {
            openExternal(uri)
            return true
        }

        val pageEvent = PageEvent.Leave
        runScripts(view, uri.toString(), path, pageEvent)

        // The load is consumed when the subclass handles it. Otherwise the decision falls to
        // WebViewClient's default, which returns false.
        return handleNavigation(uri.toString(), path, pageEvent) ||
                super.shouldOverrideUrlLoading(view, request)
    }
}
