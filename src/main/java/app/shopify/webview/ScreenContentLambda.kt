/*
 * Renders the account screen content from the current UI state, inset by the scaffold padding.
 * Each user action is wired to a small callback object bound to the given fragment.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.briralix.core.Briralix

@Composable
internal fun ScreenContentLambda(
    viewModel: BaseComposeFragment,
    state: State<AccountScreen.UiState>,
    values: PaddingValues,
) {
    // isVeldeNorEnabled is read from a newly created meta repository on every recomposition. Each
    // callback is remembered with the fragment as its key, so the same instance is reused until
    // the fragment changes.
    AccountScreen.UiStateContent(
        state = state.value,
        isVeldeNorEnabled = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled,
        createAccount = remember(viewModel) {
            OpenCreateFunction(viewModel)
        },
        logIn = remember(viewModel) {
            OpenLoginFunction(viewModel)
        },
        reviewTermsOfUse = remember(viewModel) {
            OpenTermsReference(viewModel)
        },
        reviewPrivacyPolicy = remember(viewModel) {
            PrivacyPolicyReference(viewModel)
        },
        reviewStoresPrivacyPolicy = remember(viewModel) {
            StoresPrivacyPolicyReference(viewModel)
        },
        reloadData = remember(viewModel) {
            ReloadReference(viewModel)
        },
        modifier = Modifier.padding(values)
    )
}
