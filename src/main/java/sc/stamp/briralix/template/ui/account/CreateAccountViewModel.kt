/*
 * Holds the account-creation form as a StateFlow and moves it between editing, idle, loading,
 * confirmation, success and error states. createAccount checks the entered fields, then either
 * publishes a confirmation state or sends the request through the user repository, and the result
 * updates the same flow. The two switch methods rebuild the state from the current one, so entered
 * values carry over when the screen changes.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.AccountScreen.AccountUiState

class CreateAccountViewModel(
    userRepository: UserRepositoryImpl,
) : ViewModel() {

    /**
     * The constructor takes the implementation, but it is stored as the UserRepository interface,
     * so only that interface's members are used here.
     */
    private val userRepository: UserRepository = userRepository

    /**
     * Starts in EditingState with every field null.
     */
    private val mutableState: MutableStateFlow<AccountUiState> =
        MutableStateFlow(AccountUiState.EditingState(null, null, null, null, null))
    val state: StateFlow<AccountUiState> = mutableState

    private fun dispatchCreateAccountRequest(param: CreateUserParameters.Data.Full, promoCode: String?) {
        // パラメータ保持
        val email = param.email
        val password = param.password
        val birthday = param.birthday
        val gender = param.gender

        // LoadingState is published before the coroutine starts, so the UI can show progress while
        // keeping the entered values.
        mutableState.value = AccountUiState.LoadingState(email, password, promoCode, birthday, gender)
        viewModelScope.launch {
            userRepository.createTemplate(param, promoCode ?: "")
                .onSuccess {
                    // On success the app meta flag needsInputPromoCode is cleared before
                    // PromoCodeSucceededState is published.
                    Briralix.getRepositoryProvider().createTemplateAppMetaRepository().needsInputPromoCode = false
                    mutableState.value = AccountUiState.PromoCodeSucceededState(email, password, promoCode, birthday, gender)
                }
                .onFailure {
                    // ErrorState takes gender and birthday first, unlike the other states, and the
                    // failure is passed as cause.
                    mutableState.value = AccountUiState.ErrorState(gender, birthday, email, password, promoCode, cause = it)
                }
        }
    }

    fun createAccount(
        context: Context,
        gender: Gender?,
        birthday: Date?,
        email: String?,
        password: String?,
        promoCode: String?,
        skipConfirm: Boolean,
    ) {
        val param = CreateUserParameters.Data.Full.Builder(
            email = email,
            password = password,
            birthday = birthday,
            gender = gender,
            lastName = null,
            firstName = null,
        )

        // When validation fails, no request is sent; the validation message is wrapped in
        // ErrorData and published as ErrorState.
        val validation = param.validate(false) // パラメータ必須チェック

        // パラメータ必須チェックの結果に応じて処理を切り替える
        if (validation.isValid) {
            // パラメータ構築
            val param = param.buildOrThrow()

            // With skipConfirm the request goes out at once. Otherwise it is sent only when email
            // or password is non-null. When both are null, the state becomes SkipConfirmState and
            // no request is made.
            if (skipConfirm) {
                // MEMO: アカウント作成の確認をスキップするフラグが立っていたら実行
                dispatchCreateAccountRequest(param, promoCode)
            } else {
                // パラメーターバリデーション
                if (email == null && password == null) {
                    mutableState.value = AccountUiState.SkipConfirmState(email, password, promoCode, birthday, gender)
                } else {
                    // パラメーターが保持されている => API呼び出しを行う
                    dispatchCreateAccountRequest(param, promoCode)
                }
            }
        } else {
            // Note: 必要なパラメータが不足していたり、不正な値がバインドされている場合はエラーとする
            val errorData = ErrorData(null, validation.getMessage(context), null, null)
            mutableState.value = AccountUiState.ErrorState(gender, birthday, email, password, promoCode, errorData = errorData)
        }
    }

    /**
     * Copies all five fields from whatever the current state is, including Loading or Error, so
     * switching loses no input.
     */
    fun switchToEmailState() {
        val currentState = state.value
        mutableState.value =
            AccountUiState.EditingState(currentState.email, currentState.password, currentState.promoCode, currentState.birthday, currentState.gender)
    }

    /**
     * Same copy as switchToEmailState, but the result is IdleState.
     */
    fun switchToPasswordState() {
        val currentState = state.value
        mutableState.value =
            AccountUiState.IdleState(currentState.email, currentState.password, currentState.promoCode, currentState.birthday, currentState.gender)
    }
}
