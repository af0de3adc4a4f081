/*
 * Requests a password reset and moves the view model's state to Submitting, then to Success with
 * the response or to Error with the throwable. Every state carries the email.
 */
package sc.stamp.briralix.template.ui.account

suspend fun ResetPasswordRequestCoroutine(
    viewModel: ResetPasswordViewModel,
    email: String
) {
    viewModel.mutableUiState.value =
        // 画面を「送信中」の状態にする
        ResetPasswordScreen.ResetPasswordState.SubmittingState(email)
    // レスポンスを待つ
    viewModel.userRepository.resetPassword(email)
    .onSuccess {
        // 取得成功したら、成功状態に更新
        viewModel.mutableUiState.value = ResetPasswordScreen.ResetPasswordState.SuccessState(email, it)
    }.onFailure {
        // 取得失敗したら、エラー状態に更新
        viewModel.mutableUiState.value = ResetPasswordScreen.ResetPasswordState.ErrorState(email, it)

    }
}
