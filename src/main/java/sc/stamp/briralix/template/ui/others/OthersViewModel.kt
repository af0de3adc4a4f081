package sc.stamp.briralix.template.ui.others

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.source.AppRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.data.OtherItem
import sc.stamp.briralix.template.ui.others.OtherItemsContent.UiState
import template.TemplateConfig

/**
 * State of the "Other" screen. The items are the mini-app items the bottom menu had no room for,
 * handed over in the "items" argument and kept in the SavedStateHandle. Loading goes Idle →
 * LoadedItems (the template settings are read again from the server) → LoadingUnreadMessages →
 * Loaded (the message item carries the unread count); a failure of the first step gives Error.
 */
class OthersViewModel(
    private val handle: SavedStateHandle,
    private val appRepository: AppRepository,
    private val userRepository: UserRepository,
    private val templateAppMetaRepository: TemplateAppMetaRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val miniAppId: String = TemplateConfig.instance!!.templateId

    private val items: List<OtherItem>
        get() = handle.get<ArrayList<OtherItem>>("items").orEmpty()

    /**
     * Reads the template settings and builds the list. From a state that already shows the list,
     * the list stays on screen (LoadingItems) while this runs.
     */
    fun loadTemplateAppItems() {
        (_uiState.value as? UiState.Snapshot)?.let { _uiState.value = UiState.LoadingItems(it) }
        viewModelScope.launch {
            appRepository.getTemplateAppItems(miniAppId)
                .onSuccess { response ->
                    templateAppMetaRepository.needsInputPromoCode = response.meta.needsInputPromoCode
                    templateAppMetaRepository.needsLoadPhysicalCard = response.meta.needsLoadPhysicalCard
                    _uiState.value = UiState.LoadedItems(
                        isIconHidden = TemplateConfig.instance!!.isOtherViewIconHidden,
                        isLoggedIn = Briralix.getAuthRepository().isLoggedIn,
                        isLoadPhysicalCardVisible = templateAppMetaRepository.needsLoadPhysicalCard,
                        isPromoCodeInputVisible = templateAppMetaRepository.needsInputPromoCode,
                        otherItems = items
                    )
                }
                .onFailure {
                    ErrorLogger.logException(it)
                    _uiState.value = UiState.Error(it)
                }
        }
    }

    /**
     * Puts the unread count on the message items. Does nothing until the list is shown, and
     * nothing while logged out; a failure keeps the list without counts.
     */
    fun loadUnreadMessages() {
        val snapshot = _uiState.value as? UiState.Snapshot ?: return
        if (!snapshot.isLoggedIn) {
            _uiState.value = loaded(snapshot, snapshot.otherItems)
            return
        }
        _uiState.value = UiState.LoadingUnreadMessages(snapshot)
        viewModelScope.launch {
            val count = userRepository.getTemplateUnreadMessages(miniAppId)
                .onFailure { ErrorLogger.logException(it) }
                .getOrNull()?.attributes?.count ?: 0
            _uiState.value = loaded(snapshot, snapshot.otherItems.map {
                if (it.type == AppItemType.MESSAGE) it.copy(badge = count) else it
            })
        }
    }

    private fun loaded(snapshot: UiState.Snapshot, otherItems: List<OtherItem>) = UiState.Loaded(
        isIconHidden = snapshot.isIconHidden,
        isLoggedIn = snapshot.isLoggedIn,
        isLoadPhysicalCardVisible = snapshot.isLoadPhysicalCardVisible,
        isPromoCodeInputVisible = snapshot.isPromoCodeInputVisible,
        otherItems = otherItems
    )

    /** Starts again from Idle, which makes the screen load the list anew (retry after an error). */
    fun refresh() {
        _uiState.value = UiState.Idle
    }
}
