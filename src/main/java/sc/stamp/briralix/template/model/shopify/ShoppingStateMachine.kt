package sc.stamp.briralix.template.model.shopify

import com.tinder.StateMachine

/**
 * The machine the Shopify web view starts with: it follows the shop pages and hands over to
 * [LoginStateMachine] or [RegistrationStateMachine] when their pages are opened.
 */
class ShoppingStateMachine {
  /**
   * States.
   */
  sealed class State {
    val name: String = this::class.java.simpleName

    /**
     * ショップを閲覧しているとき
     */
    object Shopping : State()

    /**
     * LINE Login の SDK を動かすとき
     */
    object LineAuthenticating : State()

    /**
     * LINE Login を完了したとき
     */
    object LineAuthenticationCompleted : State()

    /**
     * `LoginStateMachine` を動かしているとき
     */
    object LoginStateMachineRunning : State()

    /**
     * `RegistrationStateMachine` を動かしているとき
     */
    object RegistrationStateMachineRunning : State()
  }

  /**
   * Events.
   */
  sealed class Event {
    val name: String = this::class.java.simpleName

    object OnCheckoutsShown : Event()

    object OnLoginPageWillBeShown : Event()

    object OnRegistrationPageWillBeShown : Event()

    object OnLogoutClicked : Event()

    /**
     * LINE SDKを走らせる直前に呼ばれる
     */
    object OnLineSdkWillBeRun : Event()

    object OnLineAuthenticationCanceledOrInterrupted : Event()

    /**
     * LINE Loginの処理が終わったとき
     */
    object OnLineAccessTokenTaken : Event()

    object OnLinkedLineSucceeded : Event()

    object OnLinkedLineFailed : Event()
  }

  /**
   * Side effects.
   */
  sealed class SideEffect {
    object Logout : SideEffect()

    object LogoutAndRestart : SideEffect()

    object Reload : SideEffect()

    object RunLineSdk : SideEffect()

    /**
     * LINE SDK の access token を stamps のアカウントにつなげる
     */
    object LinkLineAccessTokenToStamps : SideEffect()

    object RunLoginStateMachine : SideEffect()

    object RunRegistrationStateMachine : SideEffect()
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
      initialState(State.Shopping)

      state<State.Shopping> {
        on<Event.OnCheckoutsShown> {
          dontTransition()
        }
        on<Event.OnLoginPageWillBeShown> {
          transitionTo(State.LoginStateMachineRunning, SideEffect.RunLoginStateMachine)
        }
        on<Event.OnRegistrationPageWillBeShown> {
          transitionTo(State.RegistrationStateMachineRunning, SideEffect.RunRegistrationStateMachine)
        }
        on<Event.OnLogoutClicked> {
          dontTransition(SideEffect.Logout)
        }
        on<Event.OnLineSdkWillBeRun> {
          transitionTo(State.LineAuthenticating, SideEffect.RunLineSdk)
        }
      }

      state<State.LineAuthenticating> {
        on<Event.OnLineAccessTokenTaken> {
          transitionTo(State.LineAuthenticationCompleted, SideEffect.LinkLineAccessTokenToStamps)
        }
        on<Event.OnLineAuthenticationCanceledOrInterrupted> {
          transitionTo(State.Shopping)
        }
      }

      // A failed link signs the shop out and starts shopping again.
      state<State.LineAuthenticationCompleted> {
        on<Event.OnLinkedLineSucceeded> {
          transitionTo(State.Shopping, SideEffect.Reload)
        }
        on<Event.OnLinkedLineFailed> {
          transitionTo(State.Shopping, SideEffect.LogoutAndRestart)
        }
      }

      // The other machine takes over from here; the empty blocks keep these states registered.
      state<State.LoginStateMachineRunning> {}

      state<State.RegistrationStateMachineRunning> {}

      onTransition {
        _onTransition(it)
      }
    }
  }
}
