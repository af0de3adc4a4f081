/*
 * Draws one scrollable, padded column whose content depends only on the UiState passed in.
 * FormState gives two full-width filled buttons followed by two or three text links, and
 * ReloadState gives a single reload button. The composable keeps no state of its own and starts no
 * action, and every click goes to a lambda the caller supplies. The caller therefore decides which
 * state to show and what each button does.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltenex.app.R
import sc.stamp.briralix.template.ui.component.FilledButton

/**
 * The sign-up / log-in top that BaseComposeFragment shows: create account, log in and the policy
 * links while logged out; once logged in (LoginStateObserver), only a reload of the shell.
 */
object AccountScreen {

    /**
     * Both states are data-free objects, so the when below matches them by type, and because the
     * class is sealed it needs no else branch.
     */
    sealed class UiState {
        object FormState : UiState()
        object ReloadState : UiState()
    }

    @Composable
    fun UiStateContent(
        state: UiState,
        isVeldeNorEnabled: Boolean,
        createAccount: () -> Unit,
        logIn: () -> Unit,
        reviewTermsOfUse: () -> Unit,
        reviewPrivacyPolicy: () -> Unit,
        reviewStoresPrivacyPolicy: () -> Unit,
        reloadData: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // verticalScroll comes before padding, so the 16 dp inset lies inside the scrolling area
        // and moves with the content instead of staying fixed at the edges.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (state) {
                is UiState.FormState -> {
                    // Both filled buttons stretch to the column's width, while the text links keep
                    // their own width and are centered by the column's horizontal alignment.
                    FilledButton(
                        text = stringResource(R.string.title_create_account),
                        onClick = createAccount,
                        alignment = Modifier.fillMaxWidth(),
                    )
                    FilledButton(
                        text = stringResource(R.string.title_login),
                        onClick = logIn,
                        alignment = Modifier.fillMaxWidth(),
                    )
                    TextButton(onClick = reviewTermsOfUse) {
                        Text(stringResource(R.string.title_terms))
                    }
                    TextButton(onClick = reviewPrivacyPolicy) {
                        Text(stringResource(R.string.title_privacy_policy))
                    }
                    // The STORES policy applies only when the STORES shop is on.
                    if (isVeldeNorEnabled) {
                        TextButton(onClick = reviewStoresPrivacyPolicy) {
                            Text(stringResource(R.string.title_stores_privacy_policy))
                        }
                    }
                }
                is UiState.ReloadState -> {
                    // In this state only reloadData is used; the other callbacks and
                    // isVeldeNorEnabled have no effect.
                    FilledButton(
                        text = stringResource(R.string.button_reload),
                        onClick = reloadData,
                        alignment = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
