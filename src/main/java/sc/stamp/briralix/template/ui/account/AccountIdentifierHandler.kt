/*
 * Adapts a one-argument callback into a coroutine launch: each call starts a job in the given
 * scope that hands the identifier, snackbar host and context to the fragment's copy routine.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountIdentifierHandler(
    val scope: CoroutineScope,
    val fragment: AccountFragment,
    val hostState: SnackbarHostState,
    val context: Context
) : (String) -> Unit {
    override fun invoke(identifier: String) {
        scope.launch {
            fragment.copyUserIdentifier(
                userIdentifier = identifier,
                hostState = hostState,
                localContext = context
            )
        }
    }
}
