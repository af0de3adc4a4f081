/*
 * Drives the EC migration screen by loading a template point card and a Shopify migration token in
 * two separate coroutines, then folding both results into one Compose-observed ViewState. Each
 * loader marks its own LoadingState as LOADING, stores either the value or the Throwable, and then
 * marks it LOADED. Failures are also pushed to the errors flow. screenState turns the two loading
 * states into one UiState, so the screen reaches Success only after both calls finish without
 * error.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.empty
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.ShopifyUserRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.template.data.LoadingState
import template.TemplateConfig

class ECMigrationViewModel(
    val contextRef: WeakReference<Context>,
    private val shopifyUserRepository: ShopifyUserRepository,
    private val cardRepository: CardRepository,
    private val templateAppMetaRepository: TemplateAppMetaRepository,
) : ViewModel() {

    /**
     * Every write is state.copy of the current value, so each loader changes only its own fields
     * and keeps the other loader's results.
     */
    private val stateHolder: MutableState<ViewState> = mutableStateOf(ViewState())

    /**
     * Holds the latest failure from either loader and stays null until the first one; new
     * collectors see only that latest error.
     */
    private val errorFlow: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    val errors: StateFlow<Throwable?> = errorFlow.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<Boolean>()
    val events = eventFlow.asSharedFlow()

    val state: ViewState get() = stateHolder.value
    /**
     * The order of branches matters: both INIT gives Idle, and any LOADING wins next, so a loaded
     * card while the token is LOADING gives Loading(data). A mix of INIT and LOADED, such as a
     * loaded card when fetchMigrationToken was never called, falls to the last branch, which logs
     * and returns Error.
     */
    val screenState: UiState
        get() {
            val tokenLoadingState = state.migrationTokenLoadingState
            val pointCardLoadingState = state.pointCardDataLoadingState

            val data = state.data

            return when {
                pointCardLoadingState == LoadingState.INIT && tokenLoadingState == LoadingState.INIT -> UiState.Idle
                pointCardLoadingState == LoadingState.LOADING
                        || tokenLoadingState == LoadingState.LOADING -> {
                    UiState.Loading(data)
                }
                pointCardLoadingState == LoadingState.LOADED && tokenLoadingState == LoadingState.LOADED -> {
                    when {
                        // Success needs card data, a token and no error on either side. Error uses
                        // an empty card Data when data was never set.
                        data != null && state.token != null && state.pointCardError == null
                                && state.migrationTokenError == null -> UiState.Success(data!!)
                        state.pointCardError != null || state.migrationTokenError != null -> UiState.Error(
                            data ?: Data("", PointCard.empty, null)
                        )

                        else -> {
                            // Reached when both are LOADED without errors but data or token is
                            // still null.
                            val illegalStateException =
                                IllegalStateException("Unknown uiState, UiStateHolder($state)")
                            ErrorLogger.logException(illegalStateException)
                            UiState.Error(data = data ?: Data("", PointCard.empty, null))
                        }
                    }
                }
                else -> {
                    val illegalStateException =
                        IllegalStateException("Unknown uiState, UiStateHolder($state)")
                    ErrorLogger.logException(illegalStateException)
                    UiState.Error(data = data ?: Data("", PointCard.empty, null))
                }
            }
        }

    /**
     * Needs TemplateConfig.instance to be set before it runs. LOADED is written after both result
     * handlers, so screenState never sees LOADED before data or pointCardError is stored.
     */
    fun loadTemplateCard() {
        viewModelScope.launch {
            stateHolder.value = state.copy(pointCardDataLoadingState = LoadingState.LOADING)

            val apiContext = TemplateConfig.instance!!
            val result = cardRepository.getTemplateCard(apiContext.templateId)
            result.onSuccess {
                stateHolder.value =
                    state.copy(
                        data = it,
                        pointCardError = null,
                    )
            }

            result.onFailure {
                ErrorLogger.logException(it)
                // The earlier data is kept, so a failed reload still carries the previously loaded
                // card.
                stateHolder.value =
                    state.copy(pointCardError = it)
                errorFlow.emit(it)
            }

            stateHolder.value = state.copy(pointCardDataLoadingState = LoadingState.LOADED)
        }
    }

    /** Tells the screen that the card code was copied (its snackbar). */
    suspend fun notifyBarcodeCopied() = eventFlow.emit(true)

    fun fetchMigrationToken() {
        // The stored token is purged before the coroutine starts, so the old token is gone even if
        // the new request fails.
        templateAppMetaRepository.purgeShopifyMigrationToken()

        viewModelScope.launch {
            stateHolder.value =
                state.copy(migrationTokenLoadingState = LoadingState.LOADING)

            val result = shopifyUserRepository.getMigrationToken()

            result.onSuccess {
                // The new token is persisted in app meta as well as in the view state.
                templateAppMetaRepository.shopifyMigrationToken = it
                stateHolder.value =
                    state.copy(token = it, migrationTokenError = null)
            }

            result.onFailure {
                stateHolder.value =
                    state.copy(migrationTokenError = it)
                errorFlow.emit(it)
            }

            stateHolder.value =
                state.copy(migrationTokenLoadingState = LoadingState.LOADED)
        }
    }

    /**
     * isRefreshing is true only for Loading, which can still carry card data that is already
     * loaded.
     */
    sealed interface UiState {
        val isRefreshing: Boolean
            get() = this is Loading

        object Idle : UiState
        data class Loading(val data: Data<PointCard>? = null) : UiState
        data class Error(val data: Data<PointCard>) : UiState
        data class Success(val data: Data<PointCard>) : UiState
    }

    /**
     * toString shows the errors in full but shows data and token only as presence flags;
     * screenState puts this text into its logged exception.
     */
    data class ViewState(
        val data: Data<PointCard>? = null,
        val token: ShopifyMigrationToken? = null,
        val pointCardDataLoadingState: LoadingState = LoadingState.INIT,
        val migrationTokenLoadingState: LoadingState = LoadingState.INIT,
        val pointCardError: Throwable? = null,
        val migrationTokenError: Throwable? = null,
    ) {
        // Only reports whether card data and token are present, not their contents
        override fun toString(): String = mapOf(
            "pointCardData != null" to (data != null).toString(),
            "migrationToken != null" to (token != null).toString(),
            "pointCardDataLoadingState" to pointCardDataLoadingState.toString(),
            "migrationTokenLoadingState" to migrationTokenLoadingState.toString(),
            "pointCardDataError" to pointCardError.toString(),
            "migrationTokenError" to migrationTokenError.toString(),
        ).map { (key, value) -> "$key: $value" }.joinToString(", ")
    }

    sealed interface Event {
    }
}
