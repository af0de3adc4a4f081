package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class ResetPasswordScreenContent(
    val state: State<sc.stamp.briralix.template.ui.account.ResetPasswordScreen.ResetPasswordState>,
    val fragment: ResetPasswordFragment
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var localChanged = changed
        // Bits 1–3 hold the padding's change state. When they are unset, the composer is asked,
        // and the result is marked as 4 (changed) or 2 (same).
        if (changed and 0xe == 0) {
            localChanged = changed or (if (composer.changed(padding)) 0x4 else 0x2)
        }
        // Skips only when the padding is unchanged and the composer allows skipping
        if (localChanged and 0x5b != 0x12 || !composer.skipping) {
            // The state is read here, so this block recomposes when the reset state changes. New
            // callback objects are built on each pass.
            sc.stamp.briralix.template.ui.account.ResetPasswordScreen.showState(
                state = state.value,
                onResetPasswordSubmitAction = ResetPasswordSubmitHandler(fragment),
                onNavigateBackRequestedAction = ResetPasswordNavigateBack(fragment),
                onResetPasswordSentAction = ResetPasswordSentAction(fragment),
                modifier = Modifier.padding(padding),
                composer = composer,
                composeChanged = 0x30000,
                changedNote = 0x0
            )
        } else {
            // Keeps the previous output when nothing has changed.
            composer.skipToGroupEnd()
        }
    }
}
