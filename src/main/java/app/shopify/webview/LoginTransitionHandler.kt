/*
 * Reacts to valid transitions of the login state machine by logging each one and turning its side
 * effect into a ConsumableEvent or a direct call on the shared view model. Side effects that
 * switch flows drop all three state machine references before building the next machine, so the
 * view model then holds only the new one. Token fetching runs in viewModelScope, so the handler
 * itself returns at once.
 */
package app.shopify.webview

import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import app.stamps.AppUrl
import app.ui.util.ConsumableEvent
import com.tinder.StateMachine
import java.net.URL
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine

/**
 * Login 用 StateMachine の TransitionHandler です。
 */
class LoginTransitionHandler(
    private val viewModel: ShopifyWebViewViewModel
) : Function1<StateMachine.Transition<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>, Unit> {
    override fun invoke(transition: StateMachine.Transition<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>) {
        // Invalid transitions fall through without a log entry or side effect, so a rejected event
        // leaves the view model untouched.
        if (transition is StateMachine.Transition.Valid) {
            ErrorLogger.log(
                "Login: Transition '${transition.fromState.name}' -> '${transition.toState.name}'" +
                        " by '${transition.event.name}'.",
            )
            when (transition.sideEffect) {
                LoginStateMachine.SideEffect.ObtainShopifyCustomerID -> {
                    viewModel.navigateToShopping.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.PromoteLogin -> {
                    // The exception is created and logged for error reporting, not thrown, so the
                    // login error event is still posted.
                    ErrorLogger.logException(RuntimeException("[Login] Promote Login"))
                    viewModel.showLoginError.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.RunRegistrationStateMachine -> {
                    // All three references are cleared first, so no earlier login, registration or
                    // shopping machine stays reachable. The new registration machine reports to a
                    // RegistrationTransitionHandler on the same view model.
                    viewModel.shoppingStateMachine = null
                    viewModel.registrationStateMachine = null
                    viewModel.loginStateMachine = null
                    viewModel.registrationStateMachine = RegistrationStateMachine.Builder()
                        .build(RegistrationTransitionHandler(viewModel))
                }

                LoginStateMachine.SideEffect.RunShoppingStateMachine -> {
                    viewModel.initStateMachines()
                }

                LoginStateMachine.SideEffect.LoginStamps -> {
                    // Login sends only the domain, the token and the first name. Last name, phone,
                    // birthday and gender are passed as null.
                    viewModel.fetchStampsAccessToken(
                        viewModel.shopifyDomain.value,
                        viewModel.shopifyToken.value,
                        viewModel.firstName.value,
                        null,
                        null,
                        null,
                        null
                    )
                }

                LoginStateMachine.SideEffect.Dismiss -> {
                    viewModel.navigateToLogin.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.Restart -> {
                    viewModel.showShoppingError.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.FetchMultipassToken -> {
                    // The custom domain is preferred and the shop domain is the fallback. If
                    // neither is set, IllegalStateException escapes this transition callback.
                    val checkoutDomain =
                        Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyCustomDomain ?: Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyShopDomain ?: throw IllegalStateException(
                            "Missing shopify domain"
                        )
                    val multipassLoginShortUrl = AppUrl("https://$checkoutDomain").toString() + "/account"
                    // Parsing the URL rejects a malformed address before the token is fetched.
                    val multipassLoginTail = when {
                        multipassLoginShortUrl.startsWith("http://") || multipassLoginShortUrl.startsWith(
                            "https://"
                        ) -> URL(multipassLoginShortUrl).path
                        else -> multipassLoginShortUrl
                    }
                    // The fetch is launched in viewModelScope, so invoke returns before the token
                    // arrives and the work is cancelled if the view model is cleared first.
                    viewModel.viewModelScope.launch {
                        viewModel.fetchMultipassTokenForStateMachine(multipassLoginShortUrl)
                    }
                }

                LoginStateMachine.SideEffect.LinkLineAccessTokenToStamps -> {
                    viewModel.showLoading.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.RunLineSdk -> {
                    viewModel.navigateBack.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.MultipassLogin -> {
                    viewModel.hideLoading.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.PromoteLoginByAnotherWay -> {
                    ErrorLogger.logException(RuntimeException("[Login] Promote Login By Another Way"))
                    viewModel.showRegisterError.value = ConsumableEvent(Unit)
                }

                LoginStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl -> {
                    // The machines are rebuilt before navigateToWebView is set.
                    viewModel.initStateMachines()
                    viewModel.navigateToWebView.value = ConsumableEvent(Unit)
                }

                // A LINE user without an app account registers one (the social plus profile screen).
                LoginStateMachine.SideEffect.CreateSnsUser -> {
                    viewModel.showMigrationDone.value = ConsumableEvent(Unit)
                }

                // A valid transition with no side effect only leaves this log line.
                null -> ErrorLogger.log("No side effect")
            }
        }
    }
}
