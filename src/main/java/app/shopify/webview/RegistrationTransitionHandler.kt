/*
 * Handles valid transitions of the registration state machine by logging each one and mapping its
 * side effect to a ConsumableEvent or a call on the shared view model. Registration sends the
 * profile fields held in the view model to fetchStampsAccessToken, but only once a shop domain is
 * known. Switching to the login flow clears all three machine references before building a login
 * machine wired to LoginTransitionHandler. The multipass token fetch runs as a coroutine in
 * viewModelScope.
 */
package app.shopify.webview

import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import app.stamps.AppUrl
import app.stamps.parseDate
import app.ui.util.ConsumableEvent
import com.tinder.StateMachine
import java.net.URL
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine

/**
 * Registration 用 StateMachine の TransitionHandler です。
 */
class RegistrationTransitionHandler(
    private val viewModel: ShopifyWebViewViewModel
) : Function1<StateMachine.Transition<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>, Unit> {
    override fun invoke(transition: StateMachine.Transition<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>) {
        // Transitions that the machine rejects are ignored without a log entry.
        if (transition is StateMachine.Transition.Valid) {
            ErrorLogger.log(
                "Registration: Transition '${transition.fromState.name}' -> '${transition.toState.name}'" +
                        " by '${transition.event.name}'.",
            )
            when (transition.sideEffect) {
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID -> {
                    viewModel.navigateToShopping.value = ConsumableEvent(Unit)
                }

                // Registration passes every profile value; a null birthday stays null instead of
                // being handed to parseDate.
                RegistrationStateMachine.SideEffect.RegisterStamps -> {
                    // The shop's customer id and digest come first: the session web view fetches
                    // them, and OnShopifyCustomerIDTaken registers again.
                    if (viewModel.shopifyDomain.value == null) {
                        viewModel.navigateToShopping.value = ConsumableEvent(Unit)
                        // The return leaves invoke at once, so fetchStampsAccessToken is not
                        // called on this pass.
                        return
                    }
                    // Unlike the login path, this call passes last name and phone along with the
                    // domain, token and first name.
                    viewModel.fetchStampsAccessToken(
                        viewModel.shopifyDomain.value,
                        viewModel.shopifyToken.value,
                        viewModel.firstName.value,
                        viewModel.lastName.value,
                        viewModel.phone.value,
                        viewModel.birthday.value?.let { it.parseDate("yyyyy-MM-dd", "yyyy/MM/dd") },
                        Gender.fromOrNull(viewModel.birthday.value)
                    )
                }

                RegistrationStateMachine.SideEffect.PromoteLogin -> {
                    ErrorLogger.logException(RuntimeException("[Registration] Promote Login"))
                    viewModel.showLoginError.value = ConsumableEvent(Unit)
                }

                RegistrationStateMachine.SideEffect.Restart -> {
                    viewModel.showShoppingError.value = ConsumableEvent(Unit)
                }

                RegistrationStateMachine.SideEffect.RunLoginStateMachine -> {
                    // After the three references are nulled, the new login machine is the only one
                    // the view model holds. This handler's own machine is dropped while its
                    // transition is still being handled.
                    viewModel.shoppingStateMachine = null
                    viewModel.registrationStateMachine = null
                    viewModel.loginStateMachine = null
                    viewModel.loginStateMachine = LoginStateMachine.Builder()
                        .build(LoginTransitionHandler(viewModel))
                }

                RegistrationStateMachine.SideEffect.RunShoppingStateMachine -> {
                    viewModel.initStateMachines()
                }

                RegistrationStateMachine.SideEffect.Dismiss -> {
                    viewModel.navigateToLogin.value = ConsumableEvent(Unit)
                }

                RegistrationStateMachine.SideEffect.RunLineSdk -> {
                    viewModel.navigateBack.value = ConsumableEvent(Unit)
                }

                RegistrationStateMachine.SideEffect.LinkLineAccessTokenToStamps -> {
                    viewModel.showLoading.value = ConsumableEvent(Unit)
                }

                RegistrationStateMachine.SideEffect.CreateSnsUser -> {
                    viewModel.showMigrationDone.value = ConsumableEvent(Unit)
                }

                RegistrationStateMachine.SideEffect.FetchMultipassToken -> {
                    // The custom domain is tried first and the shop domain second. If both are
                    // null, IllegalStateException escapes this transition callback.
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
                    // Launching in viewModelScope lets invoke return before the token is fetched,
                    // and the work stops if the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.fetchMultipassTokenForStateMachine(multipassLoginShortUrl)
                    }
                }

                RegistrationStateMachine.SideEffect.MultipassLogin -> {
                    viewModel.hideLoading.value = ConsumableEvent(Unit)
                }

                RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl -> {
                    // The machines are rebuilt before navigateToWebView is set.
                    viewModel.initStateMachines()
                    viewModel.navigateToWebView.value = ConsumableEvent(Unit)
                }

                // A valid transition carrying no side effect is only logged.
                null -> ErrorLogger.log("No side effect")
            }
        }
    }
}
