/*
 * Goes back from the reset-password screen. It first resets the form to InitialState, keeping only
 * the entered email, then pops the navigation back stack.
 */
package sc.stamp.briralix.template.ui.account

import androidx.navigation.fragment.findNavController
import sc.stamp.briralix.template.ui.account.ResetPasswordScreen.ResetPasswordState

class ResetPasswordNavigateBack(private val fragment: ResetPasswordFragment) : () -> Unit {
    override fun invoke() {
        // フォームの初期化処理
        fragment.viewModel.run {
            mutableUiState.value = ResetPasswordState.InitialState(uiState.value.email)
        }

        // 前の画面へ戻る
        fragment.findNavController().popBackStack()
    }
}
