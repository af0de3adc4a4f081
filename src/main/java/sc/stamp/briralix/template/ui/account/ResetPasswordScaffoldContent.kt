/*
 * Places the reset password content inside a Material Scaffold and forwards the scaffold's inner
 * padding, the state and the fragment so the content can offset itself.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun ResetPasswordScaffoldContent(
    state: State<sc.stamp.briralix.template.ui.account.ResetPasswordScreen.ResetPasswordState>,
    fragment: ResetPasswordFragment
) {
    Scaffold { padding ->
        ResetPasswordScreenContent(
            padding = padding,
            state = state,
            fragment = fragment
        )
    }
}
