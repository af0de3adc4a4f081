package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class CreateAccountScaffoldContent(
    val state: State<CreateAccountScreen.UiState>,
    val fragment: CreateVeldeNorAccountFragment,
    val context: Context
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when no argument changed and the composer allows skipping.
        if (changed and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Scaffold(
                content = androidx.compose.runtime.internal.composableLambda(
                    composer = composer,
                    key = -1846109240,
                    tracked = true,
                    block = CreateAccountScreenContent(
                        state = state,
                        fragment = fragment,
                        context = context
                    )
                ),
                composer = composer,
                composeChanged = 0,
                composeChanged1 = 12582912,
                changedNote = 131071
            )
        }
    }
}
