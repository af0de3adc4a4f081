/*
 * Hosts the account-deletion screen in Compose and offers showError for reporting a failure in a
 * native dialog. The view model is resolved inside composition, and a one-time effect hands it to
 * DeleteAccountCollector. The themed content then receives both the fragment and the view model.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import android.app.AlertDialog
import app.menu.createViewModelFactory
import theme.AppTheme
import util.getErrorMessage

class DeleteAccountFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // viewModel() resolves against the composition's ViewModelStoreOwner, so
                // recompositions reuse one instance instead of building a new one with this
                // factory.
                val factory = createViewModelFactory(this@DeleteAccountFragment)
                val viewModel: DeleteAccountViewModel = viewModel(factory = factory)
                // Keyed on Unit, the effect starts once when the content enters composition, and
                // its coroutine is cancelled when the composition is disposed with the view
                // lifecycle.
                LaunchedEffect(Unit) {
                    sc.stamp.briralix.template.ui.account.DeleteAccountCollector(viewModel, this@DeleteAccountFragment)
                }
                AppTheme {
                    sc.stamp.briralix.template.ui.account.DeleteAccountProviderLambda(this@DeleteAccountFragment, viewModel)
                }
            }
        }
    }

    /**
     * Shows the failed deletion's message in a dialog with an OK button.
     */
    fun showError(error: Throwable, cancelable: Boolean) {
        // A null OK listener just dismisses the dialog; cancelable decides whether back or an
        // outside tap can also dismiss it.
        AlertDialog.Builder(requireContext())
            .setMessage(requireContext().getErrorMessage(error))
            .setPositiveButton(android.R.string.ok, null)
            .setCancelable(cancelable)
            .show()
    }
}
