/*
 * Feeds every page event from the Shopify web view into whichever of three state machines the view
 * model currently reports, and chooses which scripts to inject on each page. handleNavigation
 * reads the URL once through AppUrl and moves the active machine. It then updates shared view
 * model state: the loading flag, the profile-error event, the saved checkout redirect and, on the
 * login page for a logged-in user, a background multipass fetch. Each nested script class decides
 * in shouldRun on which event and path it applies, and MigrationTokenScript also supplies its
 * format arguments.
 */
package app.shopify.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.briralix.core.Briralix
import app.stamps.AppUrl
import app.ui.util.ConsumableEvent
import app.web.BaseEcWebViewClient
import app.web.PageEvent
import logging.ErrorLogger
import app.intents.ClipboardHelper
import sc.stamp.briralix.data.source.UserScriptRepositoryImpl
import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.ShoppingStateMachine
import sc.stamp.briralix.template.model.shopify.StateMachineType
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.net.URL
import java.util.regex.Pattern

/**
 * fragment is used to start external activities and to supply the base URL that
 * RemoveHeaderFooterScript matches; clipboardHelper is only handed to BaseEcWebViewClient.
 */
class ShopifyWebViewClient(
    private val fragment: ShopifyWebViewFragment,
    private val viewModel: ShopifyWebViewViewModel,
    clipboardHelper: ClipboardHelper
) : BaseEcWebViewClient(clipboardHelper) {

    /**
     * Overrides the base client's script list; each entry gets its own call to
     * createUserScriptRepository, and each script filters pages itself in shouldRun.
     */
    override val scripts = arrayOf<UserScript>(
        RemoveHeaderFooterScript(fragment, Briralix.getRepositoryProvider().createUserScriptRepository()),
        RegistrationFormHookScript(Briralix.getRepositoryProvider().createUserScriptRepository()),
        SocialPlusRegistrationHookScript(Briralix.getRepositoryProvider().createUserScriptRepository()),
        LoginFormHookScript(Briralix.getRepositoryProvider().createUserScriptRepository()),
        MigrationTokenScript(Briralix.getRepositoryProvider().createUserScriptRepository())
    )

    /**
     * Opens the URI through the fragment with an ACTION_VIEW intent, so the fragment must be
     * attached when this is called.
     */
    override fun openExternal(uri: Uri) {
        val i = Intent(Intent.ACTION_VIEW, uri)
        fragment.startActivity(i)
    }

    /**
     * Returns true only for a Leave event on an http(s) URL starting with the LINE oauth2 prefix,
     * and false otherwise. It throws RuntimeException when the view model reports an unknown
     * machine type, and it throws when an http(s) URL cannot be parsed.
     */
    override fun handleNavigation(url: String, title: String, event: PageEvent): Boolean {
        ErrorLogger.log("url=$url, timing=$event")

        // 自動ログインなどで読み込み中であれば、Loadingを表示
        viewModel.isAuthLoading.value = event != PageEvent.Finished
        // The URL is parsed once here, and path, isAbsolute and url are reused by every branch
        // below.
        val uri = AppUrl(url)
        val path = uri.path
        val isAbsolute = uri.isAbsolute
        val authUrl = uri.url

        // Inside each branch the first matching condition wins, and the event check sits inside
        // that condition, so nothing falls through. For example, a Finished event on a login path
        // in SHOPPING matches the isLoginPath branch, fails its Started check, and no later branch
        // is tried.
        when (viewModel.currentStateMachineType()) {
            StateMachineType.SHOPPING -> {
                // If this machine is null, ?.run skips the whole block and no transition happens.
                viewModel.shoppingStateMachine?.run {
                    when {
                        uri.isCheckoutPath() -> {
                            if (event == PageEvent.Finished) {
                                transition(ShoppingStateMachine.Event.OnCheckoutsShown)
                            }
                        }
                        uri.isLoginPath() -> {
                            if (event == PageEvent.Started) {
                                transition(ShoppingStateMachine.Event.OnLoginPageWillBeShown)
                            }
                        }
                        // This needs an absolute URL with the exact path /account/logout, and it
                        // fires only when the page is being left.
                        isAbsolute && path == "/account/logout" -> {
                            if (event == PageEvent.Leave) {
                                transition(ShoppingStateMachine.Event.OnLogoutClicked)
                            }
                        }
                        uri.isRegisterPath() -> {
                            if (event == PageEvent.Started) {
                                transition(ShoppingStateMachine.Event.OnRegistrationPageWillBeShown)
                            }
                        }
                        uri.isLineLoginPath() -> {
                            if (event == PageEvent.Leave) {
                                transition(ShoppingStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                    }
                }
            }
            StateMachineType.REGISTRATION -> {
                viewModel.registrationStateMachine?.run {
                    when {
                        isAbsolute && path == "/challenge" -> {
                            if (event == PageEvent.Started) {
                                transition(RegistrationStateMachine.Event.OnCaptchaWillBeShown)
                            }
                        }
                        uri.isRegisterPath() -> {
                            if (event == PageEvent.Started) {
                                transition(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown)
                            }
                        }
                        uri.isHomePath() -> {
                            if (event == PageEvent.Started) {
                                transition(RegistrationStateMachine.Event.OnTopPageWillBeShown)
                            }
                        }
                        uri.isCheckoutPath() -> {
                            if (event == PageEvent.Started) {
                                transition(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown)
                            }
                        }
                        uri.isLoginPath() -> {
                            if (event == PageEvent.Started) {
                                transition(RegistrationStateMachine.Event.OnLoginPageWillBeShown)
                            }
                        }
                        isAbsolute && path == "/account" -> {
                            if (event == PageEvent.Finished) {
                                transition(RegistrationStateMachine.Event.OnAccountPageShown)
                            }
                        }
                        // This branch applies only when shopSetting defines
                        // registrationCompletePath. Unlike its neighbours, it compares the path
                        // without requiring isAbsolute.
                        Briralix.shopSetting?.registrationCompletePath != null &&
                            path == Briralix.shopSetting?.registrationCompletePath -> {
                            if (event == PageEvent.Finished) {
                                transition(RegistrationStateMachine.Event.OnRegistrationCompletePageShown)
                            }
                        }
                        // Any path listed in AppUrl.customerPaths triggers this, but only if no
                        // earlier branch matched the same URL.
                        isAbsolute && AppUrl.customerPaths.contains(path) -> {
                            if (event == PageEvent.Started) {
                                transition(RegistrationStateMachine.Event.OnSocialplusRegistrationPageWillBeShown)
                            }
                        }
                        uri.isLineLoginPath() -> {
                            if (event == PageEvent.Leave) {
                                transition(RegistrationStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                        // authUrl is AppUrl's url, so the prefix is checked against that value
                        // rather than the raw url argument.
                        isAbsolute && authUrl.startsWith("https://appleid.apple.com/auth/authorize") -> {
                            if (event == PageEvent.Started) {
                                transition(RegistrationStateMachine.Event.OnSNSLoginPageWillBeShown)
                            }
                        }
                    }
                }
            }
            StateMachineType.LOGIN -> {
                viewModel.loginStateMachine?.run {
                    when {
                        isAbsolute && path == "/challenge" -> {
                            if (event == PageEvent.Started) {
                                transition(LoginStateMachine.Event.OnCaptchaWillBeShown)
                            }
                        }
                        uri.isLoginPath() -> {
                            if (event == PageEvent.Started) {
                                transition(LoginStateMachine.Event.OnLoginPageWillBeShown)
                            }
                        }
                        uri.isHomePath() -> {
                            if (event == PageEvent.Started) {
                                transition(LoginStateMachine.Event.OnTopPageWillBeShown)
                            }
                        }
                        uri.isCheckoutPath() -> {
                            if (event == PageEvent.Started) {
                                transition(LoginStateMachine.Event.OnCheckoutsPageWillBeShown)
                            }
                        }
                        isAbsolute && path == "/account" -> {
                            if (event == PageEvent.Finished) {
                                transition(LoginStateMachine.Event.OnAccountPageShown)
                            }
                        }
                        uri.isRegisterPath() -> {
                            if (event == PageEvent.Started) {
                                transition(LoginStateMachine.Event.OnRegistrationPageWillBeShown)
                            }
                        }
                        isAbsolute && AppUrl.customerPaths.contains(path) -> {
                            if (event == PageEvent.Started) {
                                transition(LoginStateMachine.Event.OnSocialplusRegistrationPageWillBeShown)
                            }
                        }
                        uri.isLineLoginPath() -> {
                            if (event == PageEvent.Leave) {
                                transition(LoginStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                        isAbsolute && authUrl.startsWith("https://appleid.apple.com/auth/authorize") -> {
                            if (event == PageEvent.Started) {
                                transition(LoginStateMachine.Event.OnSNSLoginPageWillBeShown)
                            }
                        }
                    }
                }
            }
            else -> {
                // Only SHOPPING, REGISTRATION and LOGIN are handled, and any other type aborts
                // navigation handling with this exception.
                throw RuntimeException("Unknown state machine type. type=${viewModel.currentStateMachineType()}")
            }
        }

        // Myページのエラーイベントを送信
        if (event == PageEvent.Finished) {
            // This fires on every Finished event, whatever the URL or machine type.
            viewModel.showProfileError.value = ConsumableEvent(Unit)
        }

        // http(s) の URL かどうか
        val isStampsUrl = url.startsWith("http://") || url.startsWith("https://")

        // チェックアウトページの場合、URLを保持しておく
        if (event == PageEvent.Finished) {
            // Non-http(s) URLs get an empty path, so URL is never built from them.
            val urlStr = if (isStampsUrl) URL(url).path else ""
            // The regex needs at least one character after /checkouts/. A path of /checkouts/c1
            // matches, but /checkouts/ does not. URL.path drops the query, so a query string does
            // not stop a match.
            val isCheckoutsUrl = isStampsUrl && Pattern.compile("^/checkouts/.+$").matcher(urlStr).matches()
            if (isCheckoutsUrl) {
                // Each finished checkout page overwrites this, so the most recent one is kept.
                viewModel.redirectUrl = url
            }
        }

        // requestPath stays empty unless the event is Started and the URL is http(s).
        var requestPath = ""
        if (event == PageEvent.Started) {
            if (isStampsUrl) {
                requestPath = URL(url).path
            }
            // This is an exact comparison, so /account/login/ with a trailing slash does not
            // count.
            val isLoginAcount = isStampsUrl && requestPath == "/account/login"
            // Both values are read again on every Started event.
            val shopifyServiceAvailable = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyMultipassAvailable
            val isLogin = Briralix.getAuthRepository().isLoggedIn
            // ログイン済みでなおかつマルチパスが利用可能ならば、/account/login の表示開始時にマルチパスを実行する
            if (isLoginAcount && shopifyServiceAvailable && isLogin) {
                // The fetch runs in viewModelScope, so handleNavigation returns without waiting
                // for the token.
                viewModel.viewModelScope.launch {
                    viewModel.fetchMultipassTokenForSession(url)
                }
            }
        }

        // 不正なURLの場合はここで例外になる
        if (isStampsUrl) {
            // The parsed path is discarded. Started and Finished already parsed the URL above, so
            // in practice this line adds the check only for Leave events.
            URL(url).path
        }

        // The LINE prefix is checked only on http(s) URLs, and only Leave turns the result true.
        return if (isStampsUrl && url.startsWith("https://access.line.me/oauth2")) {
            if (event == PageEvent.Leave) true else false
        } else {
            false
        }
    }

    /**
     * Runs only on Started, for URLs that begin with the fragment's urlResolver.baseUrl().
     */
    class RemoveHeaderFooterScript(
        private val fragment: ShopifyWebViewFragment,
        repository: UserScriptRepositoryImpl
    ) : UserScript(repository) {
        /**
         * The script file is chosen per environment through getEnvironmentName().
         */
        override fun getScriptName() = "shopify/${getEnvironmentName()}/remove_header_and_footer.js"

        override fun shouldRun(view: WebView, url: String, title: String, event: PageEvent) =
            event == PageEvent.Started && url.startsWith(fragment.urlResolver.baseUrl())
    }

    /**
     * Runs on Finished when an http(s) URL has the exact path /account/register.
     */
    class RegistrationFormHookScript(
        repository: UserScriptRepositoryImpl
    ) : UserScript(repository) {
        override fun getScriptName() = "shopify/${getEnvironmentName()}/registration_form_hook.js"

        override fun shouldRun(view: WebView, url: String, title: String, event: PageEvent): Boolean {
            if (event != PageEvent.Finished) return false

            val isStampsUrl = url.startsWith("http://") || url.startsWith("https://")
            // The scheme check comes first, so a value such as about:blank returns false without
            // being parsed by URL.
            val path = if (isStampsUrl) URL(url).path else ""
            return isStampsUrl && path == "/account/register"
        }
    }

    /**
     * Runs on Finished for any http(s) URL whose path is in AppUrl.customerPaths.
     */
    class SocialPlusRegistrationHookScript(
        repository: UserScriptRepositoryImpl
    ) : UserScript(repository) {
        override fun getScriptName() = "shopify/${getEnvironmentName()}/social_plus_registration_form_hook.js"

        override fun shouldRun(view: WebView, url: String, title: String, event: PageEvent): Boolean {
            if (event != PageEvent.Finished) return false

            val isStampsUrl = url.startsWith("http://") || url.startsWith("https://")
            val path = if (isStampsUrl) URL(url).path else ""
            return isStampsUrl && AppUrl.customerPaths.contains(path)
        }
    }

    /**
     * Runs on Finished when an http(s) URL has the exact path /account/login, the same page where
     * handleNavigation may start a multipass fetch on Started.
     */
    class LoginFormHookScript(
        repository: UserScriptRepositoryImpl
    ) : UserScript(repository) {
        override fun getScriptName() = "shopify/${getEnvironmentName()}/login_form_hook.js"

        override fun shouldRun(view: WebView, url: String, title: String, event: PageEvent): Boolean {
            if (event != PageEvent.Finished) return false

            val isStampsUrl = url.startsWith("http://") || url.startsWith("https://")
            val path = if (isStampsUrl) URL(url).path else ""
            return isStampsUrl && path == "/account/login"
        }
    }

    /**
     * Targets the same register page as RegistrationFormHookScript, so on a Finished register page
     * both scripts qualify when a migration token exists.
     */
    class MigrationTokenScript(
        repository: UserScriptRepositoryImpl
    ) : UserScript(repository) {
        override fun getScriptName() = "shopify/${getEnvironmentName()}/insert_ec_migration_token.js"

        /**
         * Returns selector then token. If the repository has no token, it returns an empty array.
         */
        override fun getFormatArgs(): Array<String> {
                val migrationToken = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyMigrationToken
                    ?: return arrayOf()
                return arrayOf(migrationToken.selector, migrationToken.token)
        }

        override fun shouldRun(view: WebView, url: String, title: String, event: PageEvent): Boolean {
            if (event != PageEvent.Finished) return false
            // The token flag is checked before any URL parsing, so without a token the script
            // never runs.
            if (!Briralix.getRepositoryProvider().createTemplateAppMetaRepository().hasShopifyMigrationToken) return false

            val isStampsUrl = url.startsWith("http://") || url.startsWith("https://")
            val path = if (isStampsUrl) URL(url).path else ""
            return isStampsUrl && path == "/account/register"
        }
    }
}
