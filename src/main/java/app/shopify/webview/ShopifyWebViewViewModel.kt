/*
 * Hosts the shop web view's account flow: it holds three optional state machines, a set of loading
 * flags, form and user LiveData, and one-shot ConsumableEvent channels that the screen observes.
 * initStateMachines runs during construction and leaves only the shopping machine set, and
 * currentStateMachineType reads which machine is active so that each callback can route its event
 * to that machine. fetchStampsAccessToken drives the main path: it creates a user from a Shopify
 * domain and token through the Shopify user repository, then updates that user's profile through
 * the user repository. When it is done, it either posts showAccountUpdated or sends a failure
 * event to the registration or login machine. The web view observes the read-only event getters,
 * each of which returns one of the mutable channels declared above it.
 */
package app.shopify.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import app.ui.util.ConsumableEvent
import com.tinder.StateMachine
import java.util.Date
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.AuthRepositoryImpl
import sc.stamp.briralix.data.source.ShopifyUserRepository
import sc.stamp.briralix.data.source.ShopifyUserRepositoryImpl
import sc.stamp.briralix.data.source.SocialPlusRepository
import sc.stamp.briralix.data.source.SocialPlusRepositoryImpl
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.ShoppingStateMachine
import sc.stamp.briralix.template.model.shopify.StateMachineType

/**
 * The concrete repository implementations are taken here and kept only through their interfaces,
 * so the rest of the class depends only on the interface methods.
 */
class ShopifyWebViewViewModel(
    authRepository: AuthRepositoryImpl,
    shopifyUserRepository: ShopifyUserRepositoryImpl,
    socialPlusRepository: SocialPlusRepositoryImpl,
    userRepository: UserRepositoryImpl,
    ) : ViewModel() {

    /**
     * The three public repositories can be read from outside, for example by the transition
     * handler built in initStateMachines, which is given this view model.
     */
    val authRepository: AuthRepository = authRepository
    val shopifyUserRepository: ShopifyUserRepository = shopifyUserRepository
    val socialPlusRepository: SocialPlusRepository = socialPlusRepository
    private val userRepository: UserRepository = userRepository

    var redirectUrl: String? = null

    // State Machine for ShoppingStateMachine
    var shoppingStateMachine: StateMachine<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>? = null

    // State Machine for RegistrationStateMachine
    var registrationStateMachine: StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>? = null

    // State Machine for LoginStateMachine
    var loginStateMachine: StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>? = null

    // All isStateLoading resources
    val isAuthLoading = MutableLiveData(false)
    val isWebLoading = MutableLiveData(false)
    val isUserLoading = MutableLiveData(false)

    // General isLoading indicator
    val isLoading: LiveData<Boolean>

    // Response Models
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val postalCode = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()
    /**
     * This is set from inside the coroutine in fetchStampsAccessToken with setValue, which works
     * because viewModelScope dispatches on the main thread.
     */
    val user = MutableLiveData<User?>()
    val shopifyDomain = MutableLiveData<String>()
    val shopifyToken = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val redirectPath = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()

    // Navigation Channels
    val navigateToHome = MutableLiveData<ConsumableEvent<Throwable>>()
    /**
     * Each channel carries a ConsumableEvent, so that when an observer re-subscribes, for example
     * after a configuration change, an event that was already handled is not handled again.
     */
    val showLoginError = MutableLiveData<ConsumableEvent<Unit>>()
    val showRegisterError = MutableLiveData<ConsumableEvent<Unit>>()
    val showShoppingError = MutableLiveData<ConsumableEvent<Unit>>()

    val navigateToShopping = MutableLiveData<ConsumableEvent<Unit>>()
    val navigateToLogin = MutableLiveData<ConsumableEvent<Unit>>()
    val showAccountUpdated = MutableLiveData<ConsumableEvent<Unit>>()
    val showProfileError = MutableLiveData<ConsumableEvent<Unit>>()
    val navigateBack = MutableLiveData<ConsumableEvent<Unit>>()
    val showLoading = MutableLiveData<ConsumableEvent<Unit>>()
    val hideLoading = MutableLiveData<ConsumableEvent<Unit>>()
    val showMigrationDone = MutableLiveData<ConsumableEvent<Unit>>()
    val showMigrationError = MutableLiveData<ConsumableEvent<Unit>>()
    val showToast = MutableLiveData<ConsumableEvent<String>>()
    val navigateToWebView = MutableLiveData<ConsumableEvent<Unit>>()

    // What the web view screen observes: the page to load, the dialogs to show and the screens to open
    val showPromoteLoginDialogEvent: LiveData<ConsumableEvent<Unit>> get() = showRegisterError
    /**
     * Each getter returns the channel named after it, not a channel of its own. For example, a
     * value posted to showAccountUpdated reaches observers of userActionEvent, and a value posted
     * to showMigrationError reaches observers of reloadWebViewEvent.
     */
    val promoteLoginEvent: LiveData<ConsumableEvent<Unit>> get() = showLoginError
    val showAccountDialogEvent: LiveData<ConsumableEvent<Throwable>> get() = navigateToHome
    val navigateToTemplateActivityEvent: LiveData<ConsumableEvent<Unit>> get() = showShoppingError
    val loadSessionWebViewEvent: LiveData<ConsumableEvent<Unit>> get() = navigateToShopping
    val closeWebViewEvent: LiveData<ConsumableEvent<Unit>> get() = navigateToLogin
    val userActionEvent: LiveData<ConsumableEvent<Unit>> get() = showAccountUpdated
    val stopRefreshEvent: LiveData<ConsumableEvent<Unit>> get() = showProfileError
    val launchLineLoginEvent: LiveData<ConsumableEvent<Unit>> get() = navigateBack
    val lineLinkEvent: LiveData<ConsumableEvent<Unit>> get() = showLoading
    val multipassLoginEvent: LiveData<ConsumableEvent<Unit>> get() = hideLoading
    val launchSocialPlusRegisterEvent: LiveData<ConsumableEvent<Unit>> get() = showMigrationDone
    val reloadWebViewEvent: LiveData<ConsumableEvent<Unit>> get() = showMigrationError
    val loadUrlEvent: LiveData<ConsumableEvent<String>> get() = showToast
    val loadFragmentUrlEvent: LiveData<ConsumableEvent<Unit>> get() = navigateToWebView

    /**
     * The order matters here: isLoading must be assigned before the state machines are built,
     * because the shopping transition handler receives this view model.
     */
    init {
        // isLoading is true while any of the loading flags is true
        val loadingMediator = MediatorLiveData<Boolean>()
        // The mediator starts at false, so isLoading has a value before any source emits.
        loadingMediator.value = false
        // Each source recomputes the OR of all three flags rather than forwarding its own value.
        // For example, if auth is true and web becomes false, the result stays true.
        for (source in listOf(isAuthLoading, isWebLoading, isUserLoading)) {
            loadingMediator.addSource(source) {
                loadingMediator.value =
                    isAuthLoading.value == true || isWebLoading.value == true || isUserLoading.value == true
            }
        }
        // distinctUntilChanged drops repeated values, so a second flag turning true while one is
        // already true does not notify observers again.
        isLoading = loadingMediator.distinctUntilChanged()
        initStateMachines()
    }

    // Pull to refresh reloads the page
    fun reload() {
        // The UI sees this as reloadWebViewEvent.
        showMigrationError.value = ConsumableEvent(Unit)
    }

    // Handle on Create State of State Machines
    fun initStateMachines() {
        // Reset All State Machines To Null
        shoppingStateMachine = null
        // Clearing every machine before building a new one means currentStateMachineType reflects
        // only the machines set after this call.
        registrationStateMachine = null
        loginStateMachine = null

        // After this line the active type is SHOPPING, because currentStateMachineType checks the
        // shopping machine first.
        shoppingStateMachine = ShoppingStateMachine.Builder().build(ShoppingTransitionHandler(this@ShopifyWebViewViewModel))
    }

    // This suspend function set new userProfile and passes the updated user from stamps server to onSuccess
    private suspend fun updateUserProfile(
        user: User,
        firstName: String?,
        lastName: String?,
        phone: String?,
        birthday: Date?,
        gender: Gender?,
        onSuccess: (User) -> Unit,
        onError: (User) -> Unit,
    ) {

        // Fields that are null are passed through as null, and the user itself is included so that
        // the repository can tell which account to update.
        val userProfile = UpdateUserParameters.Data.Profile(
            user = user,
            tel = phone,
            lastName = lastName,
            firstName = firstName,
            birthday = birthday,
            gender = gender
        )

        // On failure the original user, not an updated one, is handed to onError.
        userRepository.update(userProfile)
            .onSuccess { onSuccess(it.attributes) }
            .onFailure { onError(user) }
    }

    // Create a user through the shopify user repository
    suspend fun createShopifyUser(
        shopifyDomain: String,
        accessToken: String,
        onSuccess: suspend (User) -> Unit,
        onError: () -> Unit,
    ) {
        // If the app meta has no shop domain, this throws IllegalStateException out of the suspend
        // call. In fetchStampsAccessToken, that exception ends the launched coroutine.
        val domain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyShopDomain ?: throw IllegalStateException("Missing shopify domain")
        // The migration token is optional, so the create call may receive a null payment token.
        val paymentToken = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyMigrationToken?.token

        // Because onSuccess is a suspend lambda, the caller can chain further suspend work, such
        // as the profile update, inside this call.
        shopifyUserRepository.create(domain, shopifyDomain, accessToken, paymentToken)
            .onSuccess { onSuccess(it.data.attributes) }
            .onFailure { onError() }
    }
    // Action when login or registration was stamps api was succeed
    fun onStampsAccessTokenTaken() {
        // A type of SHOPPING or null falls through to the log branch, so the event is only
        // delivered while registration or login is the active type.
        when (currentStateMachineType()) {
            StateMachineType.LOGIN -> loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTaken)
            StateMachineType.REGISTRATION -> registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTaken)
            else -> ErrorLogger.log("${currentStateMachineType()?.name ?: "null"} is not supported")

        }
    }

    // Action when login or registration was stamps api was succeed, with shopping
    fun onStampsAccessTokenTakenWithShopping() {
        // The routing is the same as in onStampsAccessTokenTaken, but each machine receives its
        // WithShopping variant of the event.
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping)
            StateMachineType.LOGIN -> loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping)
            else -> ErrorLogger.log("${currentStateMachineType()?.name ?: "null"} is not supported")
        }
    }

    // Creates the shopify user, updates its profile and reports the result to the active state machine
    fun fetchStampsAccessToken(
        shopifyDomain: String?,
        accessToken: String?,
        firstName: String?,
        lastName: String?,
        phone: String?,
        birthday: Date?,
        gender: Gender?,
    ) {
        // Both the domain and the access token are required. If either is null, nothing is
        // launched and the failure event is sent at once by the block below.
        if (shopifyDomain != null && accessToken != null) {
            // Launching in viewModelScope ties the network work to this view model, so the work is
            // cancelled when the view model is cleared.
            viewModelScope.launch {
                // This raises isWebLoading, which makes isLoading true through the mediator for as
                // long as the create-and-update chain runs.
                isWebLoading.postValue(true)
                // This is the shared success path. It stores the user and, when the active machine
                // is registration or login, posts showAccountUpdated, which the UI receives as
                // userActionEvent.
                val onStampsUserTaken: (User) -> Unit = { _stampsUser: User ->
                    user.value = _stampsUser
                    when (currentStateMachineType()) {
                        // While the shopping machine is active, the user is still stored, but only
                        // a log entry is written.
                        StateMachineType.REGISTRATION, StateMachineType.LOGIN -> showAccountUpdated.postValue(ConsumableEvent(Unit))
                        else -> ErrorLogger.log("${currentStateMachineType()?.name ?: "null"} is not supported")
                    }
                }
                // The failure event goes only to the registration or login machine, whichever
                // currentStateMachineType reports.
                val onStampsUserFailed: () -> Unit = {
                    when (currentStateMachineType()) {
                        StateMachineType.REGISTRATION -> registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed)
                        StateMachineType.LOGIN -> loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed)
                        else -> ErrorLogger.log("${currentStateMachineType()?.name ?: "null"} is not supported")
                    }
                }
                // Both outcomes of the profile update go to onStampsUserTaken, so a failed profile
                // update still counts as success, with the user returned by the create call. Only
                // a failed create reaches onStampsUserFailed.
                createShopifyUser(
                    shopifyDomain,
                    accessToken,
                    onSuccess = { stampsUser ->
                        updateUserProfile(
                            stampsUser,
                            firstName,
                            lastName,
                            phone,
                            birthday,
                            gender,
                            onSuccess = { onStampsUserTaken(it) },
                            onError = { onStampsUserTaken(it) },
                        )
                    },
                    onError = { onStampsUserFailed() },
                )
                // This line runs only after createShopifyUser has returned, which includes the
                // profile update suspended inside its onSuccess.
                isWebLoading.postValue(false)
            }
            // The early return keeps the synchronous failure branch below from running when the
            // coroutine has been launched.
            return
        }
        // This branch is reached only when the domain or the token is null.
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed)
            StateMachineType.LOGIN -> loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed)
            else -> ErrorLogger.log("${currentStateMachineType()?.name ?: "null"} is not supported")
        }
    }

    /**
     * Returns the type of the active state machine, or null if none is set.
     */
    fun currentStateMachineType(): StateMachineType? {
        // The checks run in a fixed order of precedence: shopping, then registration, then login.
        // For example, if both the shopping and the login machines are set, the result is
        // SHOPPING.
        return when {
            shoppingStateMachine != null -> {
                StateMachineType.SHOPPING
            }
            registrationStateMachine != null -> {
                StateMachineType.REGISTRATION
            }
            loginStateMachine != null -> {
                StateMachineType.LOGIN
            }
            else -> null
        }
    }
}
