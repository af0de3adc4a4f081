/*
 * Sets up the screen's scaffold, starts its side effects and renders PrireLioContent inside the
 * scaffold. The scaffold state is remembered once and passed both to the scaffold and to
 * launchBarcodeCopy, so that effect works on the same scaffold that is shown. Three effects are
 * started: two keyed on Unit and one keyed on the view model's state.
 */
package sc.stamp.briralix.template.ui.barcode

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import app.prirelio.PrireLioViewModel

class PrireLioComposeContent(
    private val viewModel: PrireLioViewModel,
    private val composeView: ComposeView,
    private val fragment: PrireLioFragment,
) {

    @Composable
    operator fun invoke() {
        val scaffoldState = rememberScaffoldState()
        // Keyed on Unit, so this runs once when the content enters composition and is cancelled
        // when it leaves.
        LaunchedEffect(
            key1 = Unit,
            block = { launchBarcodeCopy(
                viewModel,
                scaffoldState,
                composeView,
            ) },
        )
        // Keyed on viewModel.state, so a new state object cancels this block and launches it
        // again.
        LaunchedEffect(
            key1 = viewModel.state,
            block = { loadIfEmpty(
                viewModel,
            ) },
        )
        LaunchedEffect(
            key1 = Unit,
            block = { collectErrors(
                viewModel,
                fragment,
            ) },
        )
        // The scaffold's inner padding is handed to PrireLioContent so it can inset the screen.
        Scaffold(
            scaffoldState = scaffoldState,
        ) { padding ->
            PrireLioContent(
                viewModel = viewModel,
                fragment = fragment,
            )(padding)
        }
    }
}
