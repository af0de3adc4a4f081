/*
 * Handles valid transitions of the shopping state machine by logging each one and mapping its side
 * effects to logout calls on the user repository, UI events on the view model, or a swap to a
 * fresh login or registration machine. Linking the LINE token runs as a coroutine in
 * viewModelScope through dispatchConnectionUser. Side effects with no branch here are accepted and
 * do nothing.
 */
package app.shopify.webview

import androidx.lifecycle.viewModelScope
import app.ui.util.ConsumableEvent
import com.tinder.StateMachine
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.ShoppingStateMachine
import template.TemplateConfig

/**
 * Shopping 用 StateMachine の TransitionHandler です。
 */
class ShoppingTransitionHandler(
    private val viewModel: ShopifyWebViewViewModel
) : Function1<StateMachine.Transition<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>, Unit> {
    override fun invoke(transition: StateMachine.Transition<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>) {
        // Invalid transitions are skipped without a log entry.
        if (transition is StateMachine.Transition.Valid) {
            ErrorLogger.log(
                "Shopping: Transition '${transition.fromState.name}' -> '${transition.toState.name}'" +
                        " by '${transition.event.name}'.",
            )
            when (transition.sideEffect) {
                ShoppingStateMachine.SideEffect.Logout -> {
                    // This only logs out through the repository and posts no UI event, unlike
                    // LogoutAndRestart.
                    viewModel.shopifyUserRepository.logout()
                }

                ShoppingStateMachine.SideEffect.RunLoginStateMachine -> {
                    // Clearing all three references before building the login machine leaves it as
                    // the only machine held, and the shopping machine that raised this side effect
                    // is dropped.
                    viewModel.shoppingStateMachine = null
                    viewModel.registrationStateMachine = null
                    viewModel.loginStateMachine = null
                    viewModel.loginStateMachine = LoginStateMachine.Builder()
                        .build(LoginTransitionHandler(viewModel))
                }
                ShoppingStateMachine.SideEffect.RunRegistrationStateMachine -> {
                    // This is the same reset as above, but a registration machine wired to
                    // RegistrationTransitionHandler takes over.
                    viewModel.shoppingStateMachine = null
                    viewModel.registrationStateMachine = null
                    viewModel.loginStateMachine = null
                    viewModel.registrationStateMachine = RegistrationStateMachine.Builder()
                        .build(RegistrationTransitionHandler(viewModel))
                }
                ShoppingStateMachine.SideEffect.LinkLineAccessTokenToStamps -> {
                    // Linking runs only when the mini-app id parses as an Int and successMessage
                    // holds a value, which is used as the token; otherwise this side effect does
                    // nothing.
                    TemplateConfig.instance!!.templateId.toIntOrNull()?.let { lineUserId: Int ->
                        viewModel.successMessage.value?.let { lineToken ->
                            val certificate = LineCertificate(lineToken)
                            // The launch lets invoke return at once. dispatchConnectionUser runs
                            // later and is cancelled along with the view model's scope.
                            viewModel.viewModelScope.launch {
                                viewModel.dispatchConnectionUser(
                                    lineUserId, certificate
                                )
                            }
                        }
                    }
                }
                ShoppingStateMachine.SideEffect.LogoutAndRestart -> {
                    // The logout call is made before the shopping error event is posted.
                    viewModel.shopifyUserRepository.logout()
                    viewModel.showShoppingError.value = ConsumableEvent(Unit)
                }

                ShoppingStateMachine.SideEffect.Reload -> {
                    viewModel.showMigrationError.value = ConsumableEvent(Unit)
                }

                ShoppingStateMachine.SideEffect.RunLineSdk -> {
                    viewModel.navigateBack.value = ConsumableEvent(Unit)
                }

                // A null side effect is logged. Any other side effect without a branch falls into
                // the empty else and is ignored.
                null -> ErrorLogger.log("No side effect")

                else -> {}
            }
        }
    }
}
