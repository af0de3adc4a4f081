/*
 * Wraps the create-account screen in a Material Scaffold. On each composition it builds a
 * CreateAccountScreenContent from the held state, fragment and context, then calls it with the
 * scaffold's inner padding.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class CreateAccountScaffoldContent(
    val state: State<CreateAccountScreen.UiState>,
    val fragment: CreateVeldeNorAccountFragment,
    val context: Context
) {
    @Composable
    operator fun invoke() {
        Scaffold(
            content = { padding ->
                CreateAccountScreenContent(
                    state = state,
                    fragment = fragment,
                    context = context
                )(padding)
            },
        )
    }
}
