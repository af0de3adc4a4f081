/*
 * Defines the registration flow as a Tinder StateMachine graph; an instance is the builder block,
 * built with the listener that receives each transition. Each state block maps an event type to a
 * target state and an optional side effect, and the listener finds both in the transition object.
 * Some states bind events to prebuilt handler values named after state and event instead of inline
 * lambdas. For example, a shopping login goes from LoggedInWeb to ShoppingStateMachineWillBeRun,
 * then on a customer ID to LoggedInWebWithShopping with RegisterStamps, and checkout then loops
 * between that state and ShoppingStateMachineRunning.
 */
package sc.stamp.briralix.template.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine.State

/**
 * Builds the registration state graph: initial state, the transitions of each state
 * and the listener that is notified on every transition.
 */
class BuilderBuildLambda(
        private val onTransition: (StateMachine.Transition<State, Event, SideEffect>) -> Unit
) :
        (StateMachine.GraphBuilder<State, Event, SideEffect>) -> Unit {

    /**
     * Runs with the GraphBuilder as receiver, so every call below configures that builder.
     */
    override fun invoke(create: StateMachine.GraphBuilder<State, Event, SideEffect>) {
        with(create) {
            // Registration declares no events below, so any event sent there is reported as an
            // invalid transition and the state stays Registration.
            initialState(State.Registration)

            state<State.Registration> {
            }

            state<State.SNSRegistrationSubmitted> {
                on<Event.OnStampsSNSAuthenticationTaken> {
                    // Inside an on block the receiver is the current state, so this passes the
                    // SNSRegistrationSubmitted instance to the side effect, not the event.
                    transitionTo(State.AssociatedWithSNS, SideEffect.AssociateWithSNS(this))
                }
            }

            state<State.SocialplusRegistration> {
                on<Event.On_SocialplusMail> {
                    transitionTo(State.SocialplusRegistrationFormSubmitted, SideEffect.SendSocialplusSignupNetwork(this))
                }
                on<Event.On_SocialplusLineLogin> {
                    transitionTo(State.LineAuthenticating, SideEffect.StartLineAuth(this))
                }
            }

            state<State.SocialplusRegistrationFormSubmitted> {
                on<Event.OnSocialplusRegistrationSucceed> {
                    // transitionTo(this) is a valid transition back to the same state with no side
                    // effect, so the listener is notified while the state is unchanged.
                    transitionTo(this)
                }
                on<Event.OnSocialplusRegistrationFailedDueToNetwork> {
                    transitionTo(this)
                }
                on<Event.OnSocialplusAddressesTaken> {
                    transitionTo(this)
                }
                on<Event.OnSocialplusAuthenticationTaken> {
                    transitionTo(this)
                }
            }

            state<State.CaptchaChallenge> {
                // The graph only binds this prebuilt handler to the event type; the target state
                // and side effect come from the handler value.
                on<Event.OnCaptchaSetup>(CaptchaChallenge_OnCaptchaSetup)
            }

            state<State.RegistrationFormSubmitted> {
                // The enter listener runs on each valid transition into this state, after the
                // transition listener has been notified.
                onEnter(RegistrationFormSubmitted_Onenter)
                on<Event.OnShopifyRegistrationFailed>(RegistrationFormSubmitted_OnShopifyRegistrationFailed)
                on<Event.OnShopifyRegistrationFailedDueToBeta>(RegistrationFormSubmitted_OnShopifyRegistrationFailedDueToBeta)
                on<Event.OnShopifyRegistrationFailedDueToNetwork>(RegistrationFormSubmitted_OnShopifyRegistrationFailedDueToNetwork)
                on<Event.OnWebSessionTaken>(RegistrationFormSubmitted_OnWebSessionTaken)
                on<Event.OnWebSessionTakeFailed>(RegistrationFormSubmitted_OnWebSessionTakeFailed)
            }

            state<State.WebSessionEstablished> {
                onEnter(WebSessionEstablished_Onenter)
            }

            state<State.LoggedInWeb> {
                on<Event.OnStampsAccessTokenTaken> {
                    transitionTo(State.RegistrationCompleted)
                }
                on<Event.OnStampsAccessTokenTakenFailed> {
                    // Both failure events, with or without shopping, give SessionRefused with
                    // PromoteLogin, so only the event in the transition tells them apart.
                    transitionTo(State.SessionRefused, SideEffect.PromoteLogin)
                }
                on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
                    transitionTo(State.SessionRefused, SideEffect.PromoteLogin)
                }
                on<Event.OnStampsAccessTokenTakenWithShopping> {
                    // The shopping variant continues through ShoppingStateMachineWillBeRun instead
                    // of going straight to RegistrationCompleted.
                    transitionTo(State.ShoppingStateMachineWillBeRun)
                }
            }

            state<State.ShoppingStateMachineWillBeRun> {
                on<Event.OnShopifyCustomerIDTaken> {
                    transitionTo(State.LoggedInWebWithShopping, SideEffect.RegisterStamps)
                }
                on<Event.OnShopifyCustomerIDTakenFailed> {
                    transitionTo(State.SessionRefused, SideEffect.PromoteLogin)
                }
            }

            state<State.LoggedInWebWithShopping> {
                on<Event.OnNavigateToLogin> {
                    // With OnCheckout below this forms a loop: OnNavigateToLogin moves to
                    // ShoppingStateMachineRunning and OnCheckout comes back here with ShowPayment,
                    // as often as the events arrive.
                    transitionTo(State.ShoppingStateMachineRunning)
                }
            }

            state<State.SessionRefused> {
                on<Event.OnNavigated> {
                    // All three exits return to Registration; only
                    // OnShopifyRegistrationNetworkCompleted asks for the snackbar form of the
                    // login-link message.
                    transitionTo(State.Registration, SideEffect.ShowMessageWithLoginLink)
                }

                on<Event.OnShopifyRegistrationNetworkCompleted> {
                    transitionTo(State.Registration, SideEffect.ShowMessageWithLoginLinkSnackbar)
                }
                on<Event.OnShopifyRegistrationSucceed> {
                    transitionTo(State.Registration, SideEffect.ShowMessageWithLoginLink)
                }
                on<Event.OnShopifyRegistrationFailed> {
                    // These four events are absorbed as valid self-transitions, unlike events with
                    // no handler, which the library reports as invalid.
                    transitionTo(this)
                }
                on<Event.OnShopifyRegistrationFailedDueToNetwork> {
                    transitionTo(this)
                }
                on<Event.OnWebSessionTaken> {
                    transitionTo(this)
                }
                on<Event.OnWebSessionTakeFailed> {
                    transitionTo(this)
                }
            }

            // Empty states must still be declared, because the library looks up a definition for
            // each state it enters or receives an event in and fails if none matches.
            state<State.RegistrationCancelled> {
            }

            state<State.LoginStateMachineRunning> {
                on<Event.OnLoginCompleted> {
                    transitionTo(State.RegistrationCompleted)
                }

                on<Event.OnLineLoginCompleted> {
                    // OnLineLoginCompleted keeps this state, whereas OnLoginCompleted finishes
                    // registration.
                    transitionTo(this)
                }
            }

            state<State.RegistrationCompleted> {
            }

            state<State.ShoppingStateMachineRunning> {
                on<Event.OnCheckout> {
                    transitionTo(State.LoggedInWebWithShopping, SideEffect.ShowPayment)
                }
            }

            state<State.LineAuthenticating> {
                on<Event.OnLineAuthTokenTaken> {
                    // As with the SNS effect, the current LineAuthenticating state is passed to
                    // the side effect.
                    transitionTo(State.LineAuthenticationCompleted, SideEffect.StartStampsLineAuth(this))
                }
                on<Event.OnLineAuthTokenFailed> {
                    // A failed Line token returns to Registration with a snackbar side effect.
                    transitionTo(State.Registration, SideEffect.ShowLineAuthFailedSnackbar)
                }
            }

            state<State.LineAuthenticationCompleted> {
            }

            state<State.AssociatedWithSNS> {
                on<Event.OnShopifyCheckoutUpdated> {
                    transitionTo(State.RegistrationCompletedWithSNS)
                }
            }

            state<State.RegistrationCompletedWithSNS> {
            }

            state<State.MultipassTokenObtained> {
            }

            state<State.MultipassLoginCompleted> {
            }

            // Inside with(create) this call resolves to the builder's onTransition method, and the
            // argument is the constructor property, so the supplied listener receives every
            // transition, valid or invalid.
            onTransition(onTransition)
        }
    }
}
