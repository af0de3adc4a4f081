/*
 * Runs a registration screen's page-driven flow as a Tinder StateMachine. State, Event and
 * SideEffect are its vocabulary, and Builder.build wires them into a transition table that starts
 * in Registration. Callers send page and result events to the built machine. A matched event
 * either moves to another state or keeps the current one, and may carry a side effect, which the
 * _onTransition callback must carry out; often that work later sends a result event back, for
 * example RegisterStamps followed by OnStampsAccessTokenTaken. An event that the current state
 * does not list leaves the state unchanged.
 */
package sc.stamp.briralix.template.model.shopify

import com.tinder.StateMachine

/**
 * Holds no state of its own; it only groups the sealed types and the Builder, so every machine
 * instance comes from Builder.build.
 */
class RegistrationStateMachine {
  /**
   * States.
   */
  sealed class State {

    /**
     * Each object's name is its Kotlin simple class name, so State.Registration.name is
     * "Registration".
     */
    val name: String = this::class.java.simpleName

    /**
     * 会員登録ページが表示されるとき
     */
    object Registration: State()

    /**
     * SNS 会員登録が完了したとき
     */
    object SNSRegistrationSubmitted: State()

    /**
     * LINE Login の SDK を動かすとき
     */
    object LineAuthenticating : State()

    /**
     * LINE Login を完了したとき
     */
    object LineAuthenticationCompleted : State()

    /**
     * アカウントとSNSを紐づけ済みのとき
     */
    object AssociatedWithSNS : State()

    /**
     * `state` の `ShoppingStateMachine` を動かすとき
     */
    object ShoppingStateMachineWillBeRun : State()

    /**
     * `state` の `ShoppingStateMachine` を動かしているとき
     */
    object ShoppingStateMachineRunning : State()

    /**
     * マルチパストークンを web から取得できたとき
     */
    object MultipassTokenObtained : State()

    /**
     * Entered from Registration when a captcha is about to show; it accepts the same form submit
     * as Registration, so registration still proceeds after the challenge.
     */
    object CaptchaChallenge : State()

    /**
     * Reached from WebSessionEstablished on a login or checkouts page, and from SessionRefused
     * once a token arrives.
     */
    object LoggedInWebWithShopping: State()

    object LoggedInWeb: State()

    /**
     * `LoginStateMachine` を動かしているとき
     */
    object LoginStateMachineRunning : State()

    /**
     * マルチパスログインまで完了したとき
     */
    object MultipassLoginCompleted : State()

    /**
     * Entered when the token for a submitted registration arrives, with RunLineSdk requested; a
     * repeated token event re-enters it and requests the SDK again.
     */
    object WebSessionEstablished : State()

    /**
     * 登録完了
     */
    object RegistrationCompleted : State()

    /**
     * SNS 登録完了
     */
    object RegistrationCompletedWithSNS : State()

    /**
     * 会員登録をキャンセルしたとき
     */
    object RegistrationCancelled : State()

    /**
     * Waits for the results of RegisterStamps: a customer ID requests RegisterStamps again, a
     * failed lookup requests PromoteLogin, and a token moves on to WebSessionEstablished.
     */
    object RegistrationFormSubmitted: State()

    /**
     * Entered from Registration or LoggedInWebWithShopping; only its own form-submitted event
     * leaves it.
     */
    object SocialplusRegistration: State()

    object SocialplusRegistrationFormSubmitted: State()

    /**
     * A token arriving here moves to LoggedInWebWithShopping and requests ObtainShopifyCustomerID,
     * while the login page keeps the state and requests Restart.
     */
    object SessionRefused: State()

  }

  /**
   * Events.
   */
  sealed class Event {
    /**
     * Named the same way as State, so Event.OnFormSubmitted.name is "OnFormSubmitted".
     */
    val name: String = this::class.java.simpleName

    object OnLoginPageWillBeShown : Event()

    object OnRegistrationPageWillBeShown : Event()

    object OnSocialplusRegistrationPageWillBeShown: Event()

    /**
     * Accepted in Registration, CaptchaChallenge and RegistrationCompleted, and each time moves to
     * RegistrationFormSubmitted with RegisterStamps.
     */
    object OnFormSubmitted : Event()

    object OnSocialplusRegistrationFormSubmitted: Event()

    /**
     * LINE SDKを走らせる直前に呼ばれる
     */
    object OnLineSdkWillBeRun : Event()

    /**
     * Keeps LineAuthenticating and requests RunLineSdk again, so a cancelled LINE login is retried
     * rather than dropped.
     */
    object OnLineAuthenticationCanceledOrInterrupted: Event()

    /**
     * LINE Loginの処理が終わったとき
     */
    object OnLineAccessTokenTaken: Event()

    object OnSNSLoginPageWillBeShown: Event()

    object OnTopPageWillBeShown: Event()

    object OnAccountPageShown : Event()

    object OnCheckoutsPageWillBeShown : Event()

    /**
     * アクセストークンを取得したとき
     */
    object OnStampsAccessTokenTaken : Event()

    /**
     * 登録に失敗したとき
     */
    object OnStampsAccessTokenTakenFailed : Event()

    /**
     * Only WebSessionEstablished handles it, and there it keeps the state and requests no side
     * effect.
     */
    object OnStampsAccessTokenTakenWithShopping : Event()

    object OnStampsAccessTokenTakenFailedWithShopping : Event()

    object OnLinkedLineWithStampsAccessToken : Event()

    object OnLinkedLineWithoutStampsAccessToken : Event()

    object OnLinkedLineFailed : Event()

    object OnLinkedSNSWithStampsAccessTokenFailed : Event()

    object OnShopifyCustomerIDTaken : Event()

    object OnShopifyCustomerIDTakenFailed : Event()

    object OnMultipassTokenTaken : Event()

    object OnMultipassTokenFailed : Event()

    object OnMultipassLoginSucceeded: Event()

    object OnMultipassLoginFailed: Event()

    object OnMultipassLoginSucceededWithShopping: Event()

    object OnCaptchaWillBeShown : Event()

    /**
     * From Registration it also requests RegisterStamps; from RegistrationFormSubmitted,
     * SessionRefused and LoggedInWebWithShopping it only moves to RegistrationCompleted.
     */
    object OnRegistrationCompletePageShown : Event()
  }

  /**
   * Side effects.
   */
  sealed class SideEffect {
    /**
     * Named the same way as State, so SideEffect.RunLineSdk.name is "RunLineSdk".
     */
    val name: String = this::class.java.simpleName

    /**
     * Only the failed customer-ID lookup after LINE login pairs it with a move back to
     * Registration; elsewhere the state stays as it is, so the callback carries out any actual
     * reset.
     */
    object Restart : SideEffect()

    object PromoteLogin : SideEffect()

    object Dismiss : SideEffect()

    /**
     * Requested on entering LineAuthenticating or WebSessionEstablished, and after a cancelled
     * LINE login.
     */
    object RunLineSdk: SideEffect()

    /**
     * LINE SDK の access token と
     * shopify customer id
     * をつなげる
     */
    object LinkLineAccessTokenToStamps: SideEffect()

    object RunShoppingStateMachineAndLoadCheckoutsUrl: SideEffect()

    object RunShoppingStateMachine: SideEffect()

    /**
     * Requested on each form submission and again when a customer ID arrives in a submitted or
     * completed state, so the callback can receive it more than once for one registration.
     */
    object RegisterStamps: SideEffect()

    object ObtainShopifyCustomerID : SideEffect()

    object FetchMultipassToken : SideEffect()

    object MultipassLogin : SideEffect()

    object CreateSnsUser : SideEffect()

    /**
     * ログインを促す
     */
    object RunLoginStateMachine : SideEffect()
  }

  /**
   * Builder.
   */
  class Builder {
    /**
     * Creates a new [StateMachine].
     */
    fun build(
      _onTransition: (StateMachine.Transition<out State, out Event, out SideEffect>) -> Unit
    ): StateMachine<State, Event, SideEffect> = StateMachine.create {
      // Every built machine starts here, so the first events a caller sends are matched against
      // the Registration block below.
      initialState(State.Registration)

      // =================================================
      // SNSによる自動ログイン処理系
      // =================================================

      /**
       * [RegistrationCompletedWithSNS][State.RegistrationCompletedWithSNS] の状態で、
       * SNSログイン操作をされた場合
       */
      state<State.RegistrationCompletedWithSNS> {
        // Each SNS login page keeps RegistrationCompletedWithSNS and requests MultipassLogin.
        on<Event.OnSNSLoginPageWillBeShown> {
          dontTransition(SideEffect.MultipassLogin)
        }
      }

      state<State.AssociatedWithSNS> {
        on<Event.OnStampsAccessTokenTaken> {
          transitionTo(
            State.LineAuthenticating,
            SideEffect.RunLineSdk,
          )
        }
      }

      // After LINE login, the customer-ID result chooses between fetching a multipass token and
      // starting over from Registration.
      state<State.LineAuthenticationCompleted> {
        on<Event.OnShopifyCustomerIDTaken> {
          transitionTo(
            State.MultipassTokenObtained,
            sideEffect = SideEffect.FetchMultipassToken,
          )
        }
        on<Event.OnShopifyCustomerIDTakenFailed> {
          transitionTo(
            State.Registration,
            SideEffect.Restart,
          )
        }
      }

      // No event moves the machine out of MultipassTokenObtained: a taken token requests
      // MultipassLogin, and success or any failure requests Restart. Trace: LineAuthenticating,
      // then OnLineAccessTokenTaken leads to LineAuthenticationCompleted, OnShopifyCustomerIDTaken
      // leads here with FetchMultipassToken, OnMultipassTokenTaken requests MultipassLogin, and
      // OnMultipassLoginSucceeded requests Restart.
      state<State.MultipassTokenObtained> {
        on<Event.OnMultipassLoginSucceeded> {
          dontTransition(
            sideEffect = SideEffect.Restart,
          )
        }
        on<Event.OnMultipassLoginFailed> {
          dontTransition(
            sideEffect = SideEffect.Restart,
          )
        }
        on<Event.OnMultipassTokenTaken> {
          dontTransition(
            sideEffect = SideEffect.MultipassLogin,
          )
        }
        on<Event.OnMultipassTokenFailed> {
          dontTransition(
            sideEffect = SideEffect.Restart,
          )
        }
      }

      state<State.LoggedInWebWithShopping> {
        on<Event.OnRegistrationPageWillBeShown> {
          // Moving back to Registration requests no side effect, so the flow starts again by state
          // alone.
          transitionTo(RegistrationStateMachine.State.Registration)
        }
        on<Event.OnSocialplusRegistrationPageWillBeShown> {
          transitionTo(RegistrationStateMachine.State.SocialplusRegistration)
        }
        on<Event.OnCheckoutsPageWillBeShown> override@ {
          // Stays logged in and reruns the shopping machine each time a checkouts page is about to
          // show.
          dontTransition(SideEffect.RunShoppingStateMachine)
        }
        on<Event.OnLoginPageWillBeShown> override@ {
          dontTransition(SideEffect.Restart)
        }
        on<Event.OnRegistrationCompletePageShown> {
          transitionTo(State.RegistrationCompleted)
        }

      }

      state<State.SessionRefused> {
        on<Event.OnStampsAccessTokenTaken> {
          transitionTo(
            State.LoggedInWebWithShopping,
            SideEffect.ObtainShopifyCustomerID,
          )
        }
        on<Event.OnLoginPageWillBeShown> override@ {
          dontTransition(SideEffect.Restart)
        }
        on<Event.OnRegistrationCompletePageShown> override@ {
          transitionTo(
            State.RegistrationCompleted,
          )
        }

      }

      // =================================================
      // 以下、一般の状態遷移
      // =================================================

      state<State.Registration>() {
        // Reaching the complete page directly from Registration still requests RegisterStamps,
        // unlike the other states that move to RegistrationCompleted with no side effect.
        on<Event.OnRegistrationCompletePageShown> override@{
          transitionTo(
            State.RegistrationCompleted,
            SideEffect.RegisterStamps,
          )
        }

        on<Event.OnFormSubmitted> {
          // Trace: OnFormSubmitted gives RegistrationFormSubmitted with RegisterStamps, then
          // OnStampsAccessTokenTaken gives WebSessionEstablished with RunLineSdk, then
          // OnCheckoutsPageWillBeShown gives LoggedInWebWithShopping with RunShoppingStateMachine.
          transitionTo(
            State.RegistrationFormSubmitted,
            SideEffect.RegisterStamps,
          )
        }
        on<Event.OnCaptchaWillBeShown> {
          transitionTo(State.CaptchaChallenge)
        }
        on<Event.OnTopPageWillBeShown> override@{
          // Top, registration and login pages are listed only so that they count as valid
          // transitions that keep the state and request nothing.
          dontTransition()
        }

        on<Event.OnCheckoutsPageWillBeShown> override@ {
          transitionTo(
            RegistrationStateMachine.State.ShoppingStateMachineRunning,
            sideEffect = SideEffect.RunShoppingStateMachine,
          )
        }
        on<Event.OnSocialplusRegistrationPageWillBeShown> {
          transitionTo(RegistrationStateMachine.State.SocialplusRegistration)
        }
        on<Event.OnSNSLoginPageWillBeShown> override@{
          // Both the SNS login page and the account page cancel registration and request Dismiss.
          transitionTo(
            RegistrationStateMachine.State.RegistrationCancelled,
            sideEffect = SideEffect.Dismiss,
          )
        }
        on<Event.OnAccountPageShown> override@{
          transitionTo(
            RegistrationStateMachine.State.RegistrationCancelled,
            sideEffect = SideEffect.Dismiss,
          )
        }
        on<Event.OnRegistrationPageWillBeShown> override@{
          dontTransition()
        }
        on<Event.OnLoginPageWillBeShown> override@{
          dontTransition()
        }
      }

      state<State.CaptchaChallenge>() {
        on<Event.OnFormSubmitted> {
          transitionTo(
            State.RegistrationFormSubmitted,
            SideEffect.RegisterStamps,
          )
        }
        on<Event.OnTopPageWillBeShown> override@{
          dontTransition()
        }
        on<Event.OnCheckoutsPageWillBeShown> override@ {
          transitionTo(
            State.ShoppingStateMachineRunning,
            sideEffect = SideEffect.RunShoppingStateMachine,
          )
        }
        on<Event.OnRegistrationPageWillBeShown> override@{
          dontTransition()
        }
        on<Event.OnLoginPageWillBeShown> override@{
          dontTransition()
        }
      }

      state<State.RegistrationFormSubmitted> {
        on<Event.OnShopifyCustomerIDTaken> {
          // A customer ID keeps this state and requests RegisterStamps again, and the caller waits
          // for the token event to move on.
          dontTransition(SideEffect.RegisterStamps)
        }
        // The shop has no signed-in customer after the form: the log-in prompt
        on<Event.OnShopifyCustomerIDTakenFailed> {
          dontTransition(SideEffect.PromoteLogin)
        }
        // SNS 登録を促す
        on<Event.OnStampsAccessTokenTaken> {
          transitionTo(
            RegistrationStateMachine.State.WebSessionEstablished,
            SideEffect.RunLineSdk,
          )
        }

        on<Event.OnTopPageWillBeShown> override@{
          dontTransition()
        }
        on<Event.OnCheckoutsPageWillBeShown> override@ {
          transitionTo(
            RegistrationStateMachine.State.ShoppingStateMachineRunning,
            sideEffect = SideEffect.RunShoppingStateMachine,
          )
        }

        on<Event.OnRegistrationPageWillBeShown> override@ {
          dontTransition()
        }
        on<Event.OnRegistrationCompletePageShown> override@ {
          // == 登録完了
          transitionTo(
            State.RegistrationCompleted,
          )
        }
      }

      // Registered with no handlers, so every event in SNSRegistrationSubmitted keeps the state.
      state<State.SNSRegistrationSubmitted> {}

      // The shopping machine takes over, or the screen closes or restarts: the empty blocks keep
      // these states registered.
      state<State.ShoppingStateMachineRunning> {}
      state<State.RegistrationCancelled> {}

      // The social plus customer page: its form (social_plus_registration_form_hook.js) registers as
      // the registration form does.
      state<State.SocialplusRegistration> {
        // Goes to SocialplusRegistrationFormSubmitted with RegisterStamps, as OnFormSubmitted does
        // from Registration.
        on<Event.OnSocialplusRegistrationFormSubmitted> {
          transitionTo(State.SocialplusRegistrationFormSubmitted, SideEffect.RegisterStamps)
        }
      }

      // Handles only the customer-ID results; unlike RegistrationFormSubmitted it has no token
      // handler, so a token event keeps this state.
      state<State.SocialplusRegistrationFormSubmitted> {
        on<Event.OnShopifyCustomerIDTaken> { dontTransition(SideEffect.RegisterStamps) }
        on<Event.OnShopifyCustomerIDTakenFailed> { dontTransition(SideEffect.PromoteLogin) }
      }

      state<State.WebSessionEstablished> {
        on<Event.OnTopPageWillBeShown> override@{
          dontTransition()
        }

        // SNS 登録を促す
        on<Event.OnStampsAccessTokenTaken> {

          transitionTo(
            RegistrationStateMachine.State.WebSessionEstablished,
            SideEffect.RunLineSdk,
          )
        }
        on<Event.OnStampsAccessTokenTakenWithShopping> {
          dontTransition()
        }
        on<Event.OnAccountPageShown> {
          // An account page cancels with Restart here, whereas from Registration the same page
          // cancels with Dismiss.
          transitionTo(
            RegistrationStateMachine.State.RegistrationCancelled,
            SideEffect.Restart,
          )
        }

        on<Event.OnLoginPageWillBeShown> override@ {
          // A login page here counts as logged in: it moves to LoggedInWebWithShopping and
          // requests Dismiss.
          transitionTo(
            State.LoggedInWebWithShopping,
            sideEffect = SideEffect.Dismiss,
          )
        }

        on<Event.OnCheckoutsPageWillBeShown> override@ {
          transitionTo(
            RegistrationStateMachine.State.LoggedInWebWithShopping,
            sideEffect = SideEffect.RunShoppingStateMachine,
          )
        }

      }

      // Top, account, login and checkouts pages keep the state and request RunLoginStateMachine
      // again; the registration page is accepted with no side effect.
      state<State.LoginStateMachineRunning> {
        on<Event.OnCheckoutsPageWillBeShown> override@ {
          dontTransition(SideEffect.RunLoginStateMachine)
        }
        on<Event.OnAccountPageShown> override@ {
          dontTransition(SideEffect.RunLoginStateMachine)
        }
        on<Event.OnTopPageWillBeShown> override@ {
          dontTransition(SideEffect.RunLoginStateMachine)
        }
        on<Event.OnLoginPageWillBeShown> override@ {
          dontTransition(SideEffect.RunLoginStateMachine)
        }
        on<Event.OnRegistrationPageWillBeShown> override@ {
          dontTransition()
        }
      }

      state<State.RegistrationCompleted> {
        on<Event.OnTopPageWillBeShown> override@ {
          // Top, account and login pages request RunLoginStateMachine but keep
          // RegistrationCompleted; they do not move to LoginStateMachineRunning.
          dontTransition(SideEffect.RunLoginStateMachine)
        }
        on<Event.OnAccountPageShown> override@ {
          dontTransition(SideEffect.RunLoginStateMachine)
        }
        on<Event.OnLoginPageWillBeShown> override@ {
          dontTransition(SideEffect.RunLoginStateMachine)
        }
        on<Event.OnRegistrationPageWillBeShown> override@ {
          dontTransition()
        }
        on<Event.OnCheckoutsPageWillBeShown> override@ {
          transitionTo(
            RegistrationStateMachine.State.ShoppingStateMachineRunning,
            sideEffect = SideEffect.RunShoppingStateMachine,
          )
        }
        // Reached from the registration-complete page: registers and goes on as the submitted form does.
        on<Event.OnShopifyCustomerIDTaken> { dontTransition(SideEffect.RegisterStamps) }
        on<Event.OnShopifyCustomerIDTakenFailed> { dontTransition(SideEffect.PromoteLogin) }
        on<Event.OnStampsAccessTokenTaken> { transitionTo(State.WebSessionEstablished, SideEffect.RunLineSdk) }
        on<Event.OnFormSubmitted> {
          // A new form submission from the completed state restarts registration just as it does
          // from Registration.
          transitionTo(
            State.RegistrationFormSubmitted,
            SideEffect.RegisterStamps,
          )
        }
      }

      // Only a taken access token leaves this state, moving to LineAuthenticationCompleted and
      // requesting that the LINE token be linked.
      state<State.LineAuthenticating> {
        on<Event.OnLineAuthenticationCanceledOrInterrupted> {
          dontTransition(SideEffect.RunLineSdk)
        }
        on<Event.OnLineAccessTokenTaken> {
          transitionTo(
            State.LineAuthenticationCompleted,
            SideEffect.LinkLineAccessTokenToStamps,
          )
        }
      }

      // Hands each transition result to the caller's callback; this library invokes it for invalid
      // transitions too, so the callback must check the transition type before acting on a side
      // effect.
      onTransition {
        _onTransition(it)
      }
    }
  }
}
