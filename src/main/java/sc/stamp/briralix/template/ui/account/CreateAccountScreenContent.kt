package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class CreateAccountScreenContent(
    val state: State<CreateAccountScreen.UiState>,
    val fragment: CreateVeldeNorAccountFragment,
    val context: Context
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // Bits 1–3 describe the padding. When unset, the composer decides whether it changed,
        // giving 4 (changed) or 2 (same).
        if (changed and 14 == 0) {
            changed = changed or if (composer.changed(padding)) 4 else 2
        }
        // Skips only when the padding is unchanged and the composer allows skipping
        if (changed and 91 != 18 || !composer.skipping) {
            // Reading state.value here makes this content recompose on every state change.
            CreateAccountScreen.ScreenForState(
                state = state.value,
                onCreateAccountSubmitAction = CreateAccountSubmitAction(fragment, context),
                onEditSubmitAction = CreateAccountEditAction(fragment),
                onProcessingSubmitAction = CreateAccountIdleAction(fragment),
                modifier = Modifier.padding(padding),
                composer = composer,
                composeChanged = 196608,
                changedNote = 0x0
            )
        } else {
            // Reuses the previous output when the padding is unchanged.
            composer.skipToGroupEnd()
        }
    }
}
