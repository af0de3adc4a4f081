package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState

class ResetPasswordRootContent(
    val fragment: ResetPasswordFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val viewModel = fragment.viewModel
            val uiState = viewModel.uiState
            // Subscribes to the view model's state. Each new value triggers recomposition of the
            // readers below.
            val stateFlow = uiState.collectAsState()
            CompositionLocalProvider(
                a0.k0_2.a_5 provides ac.b_2.q(composer),
                content = androidx.compose.runtime.internal.composableLambda(
                    composer = composer,
                    key = 1220383526,
                    tracked = true,
                    block = ResetPasswordScaffoldContent(
                        state = stateFlow,
                        fragment = fragment
                    )
                ),
                composer = composer,
                composeChanged = 56
            )
        }
    }
}
