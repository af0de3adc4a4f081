/*
 * Requests a multipass token and posts the outcome as a one-shot event, paired with the redirect
 * URL on success. The refreshing flag is cleared on either outcome.
 */
package app.veldenor.webview

import app.ui.util.ConsumableEvent

suspend fun VeldeNorWebViewViewModel.fetchMultipassToken(email: String, successRedirectUrl: String) {
    refreshingState.value = true
    repository.createMultipassToken(email, successRedirectUrl)
        .onSuccess {
            refreshingState.value = false
            tokenResult.postValue(ConsumableEvent(Pair(it, successRedirectUrl)))
        }
        .onFailure {
            refreshingState.value = false
            errorResult.postValue(ConsumableEvent(it))
        }
}
