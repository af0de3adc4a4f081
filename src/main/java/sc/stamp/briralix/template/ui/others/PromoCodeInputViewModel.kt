package sc.stamp.briralix.template.ui.others

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.template.ui.others.PromoCodeScreens.PromoUiState
import template.TemplateConfig

/**
 * Sends a promotion code for the logged-in user: Editing → Submitting → Success or Failure, and
 * back to Editing with the same code once the dialog is dismissed.
 */
class PromoCodeInputViewModel(
    private val userRepository: UserRepository,
    private val historyRepository: TemplateAppMetaRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<PromoUiState>(PromoUiState.Editing("", null))
    val uiState: StateFlow<PromoUiState> = _uiState.asStateFlow()

    /** The page about the referral coupons (the REFERRAL item's link); null when the app has none. */
    val referralUrl: String?
        get() = historyRepository.referralUrl

    fun submit(promotionCode: String) {
        _uiState.value = PromoUiState.Submitting(promotionCode)
        viewModelScope.launch {
            userRepository.sendPromoCode(TemplateConfig.instance!!.templateId, promotionCode)
                .onSuccess { _uiState.value = PromoUiState.Success(promotionCode) }
                .onFailure {
                    ErrorLogger.logException(it)
                    _uiState.value = PromoUiState.Failure(promotionCode, it)
                }
        }
    }

    /** Closes the success or error dialog. */
    fun dismissDialog() {
        _uiState.value = PromoUiState.Editing(_uiState.value.promotionCode, null)
    }
}
