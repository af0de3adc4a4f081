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
import ext.factory
import theme.AppMakerTheme

class DeleteAccountFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view lifecycle also cancels the LaunchedEffect below when the
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val factory = factory()
                // viewModel() resolves against the fragment as owner, so recompositions get the
                // same instance.
                val viewModel: DeleteAccountViewModel = viewModel(factory = factory)
                // With the Unit key, the collector starts once per entry into the composition, not
                // on every recomposition.
                LaunchedEffect(Unit) {
                    sc.stamp.briralix.template.ui.account.DeleteAccountCollector(this@DeleteAccountFragment)
                }
                AppMakerTheme.UiComponent {
                    sc.stamp.briralix.template.ui.account.DeleteAccountProviderLambda(this@DeleteAccountFragment)
                }
            }
        }
    }
}
