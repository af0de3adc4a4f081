/*
 * Defines a login flow as a Tinder StateMachine: the sealed State, Event and SideEffect objects
 * are its nodes, inputs and requested actions, and Builder.build wires the transitions, starting
 * at Login. The caller sends each Event to the machine. A matching handler moves to the target
 * state, or stays for dontTransition, and hands the SideEffect to the callback given to build.
 * That callback must perform the action and report its outcome back as a further Event. The form
 * path and the LINE path meet at MultipassTokenObtained, where the multipass log-in result picks
 * the final state.
 */
package sc.stamp.briralix.template.model.shopify

import com.tinder.StateMachine

/**
 * ログインのステートマシン
 */
class LoginStateMachine {
    // 内部状態（読み取り専用）
    sealed class State {
        /**
         * Each state is a singleton object, so the state<...> blocks below match on these types; a
         * state that no block lists has no outgoing transitions.
         */
        object Login: State()
        object SNSLoginSubmitted: State()
        object LoginFormSubmitted: State()
        object LoginCompletedWithSNS: State()
        object LoginCompleted: State()
        object MultipassTokenObtained: State()
        object WebSessionEstablished: State()
        object MultipassLoginCompleted: State()
        object LoggedInWeb: State()
        object LoggedInWebWithShopping: State()
        object RegistrationStateMachineRunning: State()
        object LoginCancelled: State()
        object LineAuthenticating: State()
        object LineAuthenticationCompleted: State()
        object ShoppingStateMachineWillBeRun: State()
        object ShoppingStateMachineRunning: State()
        object SessionRefused: State()
        object CaptchaChallenge: State()

        /**
         * Computed once per object from its runtime class, so for example State.LoggedInWeb.name
         * is "LoggedInWeb", not "State".
         */
        val name: String = javaClass.simpleName
    }
    // 外部イベント
    sealed class Event {
        /**
         * 画面表示
         */
        object OnTopPageWillBeShown: Event()
        object OnLoginPageWillBeShown: Event()
        object OnSNSLoginPageWillBeShown: Event()
        object OnRegistrationPageWillBeShown: Event()
        object OnSocialplusRegistrationPageWillBeShown: Event()
        object OnCaptchaWillBeShown: Event()
        /**
         * OnAccountPageShown ends a flow in four states: CaptchaChallenge, MultipassTokenObtained
         * and LoggedInWebWithShopping go to LoggedInWeb, while MultipassLoginCompleted goes to
         * WebSessionEstablished.
         */
        object OnAccountPageShown: Event()
        /**
         * OnCheckoutsPageWillBeShown picks the next machine by state: Login and
         * LoggedInWebWithShopping lead to ShoppingStateMachineRunning, and LoggedInWeb leads to
         * RegistrationStateMachineRunning with no side effect.
         */
        object OnCheckoutsPageWillBeShown: Event()

        /**
         * LINEログイン
         */
        object OnLineSdkWillBeRun: Event()
        object OnLineAuthenticationCanceledOrInterrupted: Event()
        object OnLineAccessTokenTaken: Event()
        object OnLinkedLineWithoutStampsAccessToken: Event()
        /**
         * This event means different things by state: from LineAuthenticationCompleted it moves on
         * to LoginCompletedWithSNS, while from MultipassTokenObtained it stays put and only
         * requests FetchMultipassToken.
         */
        object OnLinkedLineWithStampsAccessToken: Event()
        object OnLinkedLineFailed: Event()

        /**
         * ログイン
         */
        object OnFormSubmitted: Event()
        object OnShopifyCustomerIDTaken: Event()
        /**
         * Leads to MultipassLogin from LoginCompleted, LoginCompletedWithSNS and
         * MultipassTokenObtained; only the first two also move to MultipassTokenObtained.
         */
        object OnMultipassTokenTaken: Event()
        object OnMultipassTokenFailed: Event()
        object OnMultipassLoginSucceeded: Event()
        object OnMultipassLoginSucceededWithShopping: Event()
        object OnMultipassLoginFailed: Event()
        object OnStampsAccessTokenTaken: Event()
        object OnStampsAccessTokenTakenFailed: Event()
        object OnStampsAccessTokenTakenWithShopping: Event()
        object OnStampsAccessTokenTakenFailedWithShopping: Event()
        object OnShopifyCustomerIDTakenFailed: Event()

        val name: String = javaClass.simpleName
    }
    // 副作用（外部コールアクション）
    sealed class SideEffect {
        /**
         * Side effects are only requests passed to the build callback, and the machine performs
         * none of them; Restart is emitted solely on OnMultipassLoginSucceeded from
         * MultipassTokenObtained.
         */
        object Restart: SideEffect()

        object RunLineSdk: SideEffect()
        object RunRegistrationStateMachine: SideEffect()
        object RunShoppingStateMachine: SideEffect()
        object PromoteLogin: SideEffect()
        /**
         * Requested from three handlers, two of them dontTransition ones, so repeating their
         * triggering event repeats the request without changing state.
         */
        object FetchMultipassToken: SideEffect()
        object Dismiss: SideEffect()
        object LinkLineAccessTokenToStamps: SideEffect()
        object ObtainShopifyCustomerID: SideEffect()
        object RunShoppingStateMachineAndLoadCheckoutsUrl: SideEffect()
        object PromoteLoginByAnotherWay: SideEffect()
        object LoginStamps: SideEffect()
        object MultipassLogin: SideEffect()
        object CreateSnsUser: SideEffect()



        val name: String = javaClass.simpleName
    }

    /**
     * Builder
     */
    class Builder {
        /**
         * Each call creates a separate machine that starts at Login and keeps its own current
         * state. With the Tinder library, _onTransition is called on every transition attempt,
         * including events the current state has no handler for. It should therefore check for
         * StateMachine.Transition.Valid before acting on sideEffect.
         */
        fun build(
            _onTransition: (StateMachine.Transition<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>) -> Unit // ステートマシン実行時の動作をここに入れる
        ): StateMachine<
                LoginStateMachine.State,
                LoginStateMachine.Event,
                LoginStateMachine.SideEffect
                >
            = StateMachine.create {
            // Login is also where a customer ID failure returns, together with PromoteLogin.
            initialState(LoginStateMachine.State.Login)
            /**
             * Login ->
             */
            state<LoginStateMachine.State.Login> {
                // A captcha interrupts only from Login, and CaptchaChallenge then reacts to
                // nothing but OnAccountPageShown.
                on<LoginStateMachine.Event.OnCaptchaWillBeShown> {
                    transitionTo(LoginStateMachine.State.CaptchaChallenge, null)
                }
                on<LoginStateMachine.Event.OnCheckoutsPageWillBeShown> {
                    // Besides the form and the LINE button, this is the only transition here with a side effect; every other one
                    // passes null. LoggedInWebWithShopping reaches the same target on the same
                    // event with null.
                    transitionTo(LoginStateMachine.State.ShoppingStateMachineRunning, LoginStateMachine.SideEffect.RunShoppingStateMachine)
                }
                on<LoginStateMachine.Event.OnFormSubmitted> {
                    // ObtainShopifyCustomerID has to end in OnShopifyCustomerIDTaken or
                    // OnShopifyCustomerIDTakenFailed, the only events LoginFormSubmitted handles.
                    transitionTo(LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.SideEffect.ObtainShopifyCustomerID)
                }
                // The log-in page's LINE button: the LINE SDK signs in instead of the page.
                on<LoginStateMachine.Event.OnLineSdkWillBeRun> {
                    transitionTo(LoginStateMachine.State.LineAuthenticating, LoginStateMachine.SideEffect.RunLineSdk)
                }
            }
            /**
             * CaptchaChallenge ->
             */
            state<LoginStateMachine.State.CaptchaChallenge> {
                // A solved captcha is recognised only by the account page appearing, which goes
                // straight to LoggedInWeb with no app log-in side effect.
                on<LoginStateMachine.Event.OnAccountPageShown> {
                    transitionTo(LoginStateMachine.State.LoggedInWeb, null)
                }
            }

            /**
             * LineAuthenticating ->
             */
            state<LoginStateMachine.State.LineAuthenticating> {
                // Cancelling or interrupting the LINE SDK requests no side effect; the callback
                // sees only the move to LoginCancelled.
                on<LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted> {
                    transitionTo(LoginStateMachine.State.LoginCancelled, null)
                }

                on<LoginStateMachine.Event.OnLineAccessTokenTaken>{
                    // The state changes before linking is requested, so the link result events are
                    // matched in LineAuthenticationCompleted.
                    transitionTo(LoginStateMachine.State.LineAuthenticationCompleted, LoginStateMachine.SideEffect.LinkLineAccessTokenToStamps)
                }
            }

            /**
             * LoginCancelled -> (a cancelled LINE login: the log-in page stays, its LINE button works again)
             */
            state<LoginStateMachine.State.LoginCancelled> {
                // LoginCancelled repeats Login's form and LINE handlers but not its captcha and
                // checkouts ones, so those two events do nothing after a cancellation.
                on<LoginStateMachine.Event.OnFormSubmitted> {
                    transitionTo(LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.SideEffect.ObtainShopifyCustomerID)
                }
                on<LoginStateMachine.Event.OnLineSdkWillBeRun> {
                    transitionTo(LoginStateMachine.State.LineAuthenticating, LoginStateMachine.SideEffect.RunLineSdk)
                }
            }

            /**
             * LineAuthenticationCompleted ->
             */
            state<LoginStateMachine.State.LineAuthenticationCompleted> {
                on<LoginStateMachine.Event.OnLinkedLineWithoutStampsAccessToken> {
                    // A LINE user without an app access token skips LoginCompletedWithSNS and
                    // waits in MultipassTokenObtained, which handles the outcome of CreateSnsUser
                    // as OnLinkedLineWithStampsAccessToken or OnLinkedLineFailed.
                    transitionTo(LoginStateMachine.State.MultipassTokenObtained, LoginStateMachine.SideEffect.CreateSnsUser)
                }

                // A linked LINE user is signed in: the shop's web session follows by multipass.
                on<LoginStateMachine.Event.OnLinkedLineWithStampsAccessToken> {
                    transitionTo(LoginStateMachine.State.LoginCompletedWithSNS, LoginStateMachine.SideEffect.FetchMultipassToken)
                }

                on<LoginStateMachine.Event.OnLinkedLineFailed> {
                    transitionTo(LoginStateMachine.State.LoginCancelled, null)
                }
            }

            /**
             * LoginFormSubmitted ->
             */
            state<LoginStateMachine.State.LoginFormSubmitted> {
                on<LoginStateMachine.Event.OnShopifyCustomerIDTaken> {
                    // LoginStamps signs in to the app. LoginCompleted then waits for
                    // OnStampsAccessTokenTaken before asking for the multipass token, so the fetch
                    // is tied to that event rather than to entering the state.
                    transitionTo(LoginStateMachine.State.LoginCompleted, LoginStateMachine.SideEffect.LoginStamps)
                }

                on<LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed> {
                    // Only a customer ID failure falls back to Login (with the log-in prompt).
                    // Multipass token and Multipass login failures return to LoginFormSubmitted instead.
                    transitionTo(LoginStateMachine.State.Login, LoginStateMachine.SideEffect.PromoteLogin)
                }
            }

            /**
             * LoginCompleted ->
             */
            state<LoginStateMachine.State.LoginCompleted> {
                // The app user is signed in (after the profile step, when it was needed): the multipass token for the shop.
                on<LoginStateMachine.Event.OnStampsAccessTokenTaken> {
                    // dontTransition keeps LoginCompleted, so the OnMultipassTokenTaken or
                    // OnMultipassTokenFailed that follows the fetch is matched here.
                    dontTransition(LoginStateMachine.SideEffect.FetchMultipassToken)
                }

                on<LoginStateMachine.Event.OnMultipassTokenTaken> {
                    transitionTo(LoginStateMachine.State.MultipassTokenObtained, LoginStateMachine.SideEffect.MultipassLogin)
                }

                on<LoginStateMachine.Event.OnMultipassTokenFailed> {
                    // No side effect: after a token failure, only a new customer ID event moves
                    // the flow on from LoginFormSubmitted.
                    transitionTo(LoginStateMachine.State.LoginFormSubmitted, null)
                }
            }

            /**
             * MultipassTokenObtained ->
             */
            state<LoginStateMachine.State.MultipassTokenObtained> {
                // A new LINE user registered on the social plus register screen: the multipass token, then the log-in.
                on<LoginStateMachine.Event.OnLinkedLineWithStampsAccessToken> {
                    // Staying here means the token fetched after CreateSnsUser still arrives as
                    // OnMultipassTokenTaken in this state.
                    dontTransition(LoginStateMachine.SideEffect.FetchMultipassToken)
                }

                on<LoginStateMachine.Event.OnMultipassTokenTaken> {
                    // A second OnMultipassTokenTaken here requests MultipassLogin again. The state
                    // is left only on a log-in result, OnLinkedLineFailed or OnAccountPageShown.
                    dontTransition(LoginStateMachine.SideEffect.MultipassLogin)
                }

                // The social plus register screen was cancelled or failed: back to the log-in page.
                on<LoginStateMachine.Event.OnLinkedLineFailed> {
                    transitionTo(LoginStateMachine.State.LoginCancelled, null)
                }

                // The multipass log-in has reached the account page (its return_to) in the session web view:
                // signed in to the app and the shop, back to the app.
                on<LoginStateMachine.Event.OnMultipassLoginSucceeded> {
                    // Restart is the only side effect among this state's exits; the next
                    // OnAccountPageShown then moves MultipassLoginCompleted to
                    // WebSessionEstablished.
                    transitionTo(LoginStateMachine.State.MultipassLoginCompleted, LoginStateMachine.SideEffect.Restart)
                }

                on<LoginStateMachine.Event.OnMultipassLoginSucceededWithShopping> {
                    // LoggedInWebWithShopping is also reached from LoginCompletedWithSNS on
                    // OnStampsAccessTokenTaken.
                    transitionTo(LoginStateMachine.State.LoggedInWebWithShopping, null)
                }

                on<LoginStateMachine.Event.OnMultipassLoginFailed> {
                    transitionTo(LoginStateMachine.State.LoginFormSubmitted, null)
                }

                on<LoginStateMachine.Event.OnAccountPageShown> {
                    // Here OnAccountPageShown, without any log-in result event, skips
                    // MultipassLoginCompleted and reaches LoggedInWeb with no Restart.
                    transitionTo(LoginStateMachine.State.LoggedInWeb, null)
                }
            }

            /**
             * MultipassLoginCompleted ->
             */
            state<LoginStateMachine.State.MultipassLoginCompleted> {
                on<LoginStateMachine.Event.OnAccountPageShown> {
                    transitionTo(LoginStateMachine.State.WebSessionEstablished, null)
                }
            }

            /**
             * LoginCompletedWithSNS ->
             */
            state<LoginStateMachine.State.LoginCompletedWithSNS> {
                // LoginCompletedWithSNS is entered with FetchMultipassToken, so the token arrives
                // here. The two access token events below instead end the flow in a logged-in web
                // state with no side effect.
                on<LoginStateMachine.Event.OnMultipassTokenTaken> {
                    transitionTo(LoginStateMachine.State.MultipassTokenObtained, LoginStateMachine.SideEffect.MultipassLogin)
                }

                on<LoginStateMachine.Event.OnStampsAccessTokenTaken> {
                    transitionTo(LoginStateMachine.State.LoggedInWebWithShopping, null)
                }

                on<LoginStateMachine.Event.OnStampsAccessTokenTakenFailed> {
                    // Example: OnStampsAccessTokenTakenFailed here gives LoggedInWeb, whose
                    // checkouts page then leads to RegistrationStateMachineRunning rather than
                    // shopping.
                    transitionTo(LoginStateMachine.State.LoggedInWeb, null)
                }
            }

            /**
             * LoggedInWeb ->
             */
            state<LoginStateMachine.State.LoggedInWeb> {
                on<LoginStateMachine.Event.OnCheckoutsPageWillBeShown> {
                    transitionTo(LoginStateMachine.State.RegistrationStateMachineRunning, null)
                }
            }

            /**
             * LoggedInWebWithShopping ->
             */
            state<LoginStateMachine.State.LoggedInWebWithShopping> {
                // Moving to LoggedInWeb drops the shopping variant, so a later checkouts page goes
                // to RegistrationStateMachineRunning.
                on<LoginStateMachine.Event.OnAccountPageShown> {
                    transitionTo(LoginStateMachine.State.LoggedInWeb, null)
                }

                on<LoginStateMachine.Event.OnCheckoutsPageWillBeShown> {
                    transitionTo(LoginStateMachine.State.ShoppingStateMachineRunning, null)
                }
            }

            // The checkouts page hands over to the other machine; the empty blocks keep these states registered.
            state<LoginStateMachine.State.ShoppingStateMachineRunning> {}
            // None of these three states handles any event, so once the machine reaches one of
            // them it stays there.
            state<LoginStateMachine.State.RegistrationStateMachineRunning> {}
            // The web session is established: the app has been restarted on the multipass log-in.
            state<LoginStateMachine.State.WebSessionEstablished> {}

            /*
             * 状態遷移や条件分岐に対するエフェクトを追加する
             */
            onTransition(_onTransition)
        }
    }
}
