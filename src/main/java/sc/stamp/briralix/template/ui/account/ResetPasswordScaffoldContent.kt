package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class ResetPasswordScaffoldContent(
    val state: State<sc.stamp.briralix.template.ui.account.ResetPasswordScreen.ResetPasswordState>,
    val fragment: ResetPasswordFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when no argument changed and the composer allows skipping.
        if (changed and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Scaffold(
                content = androidx.compose.runtime.internal.composableLambda(
                    composer = composer,
                    key = 272162344,
                    tracked = true,
                    block = ResetPasswordScreenContent(
                        state = state,
                        fragment = fragment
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
