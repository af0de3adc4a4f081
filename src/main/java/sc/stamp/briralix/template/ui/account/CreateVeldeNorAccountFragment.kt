/*
 * Wraps the VeldeNor account-creation screen in a fragment. It supplies a fragment-scoped view
 * model and a ComposeView that renders CreateVeldeNorAccountComposable under AppTheme, passing the
 * fragment itself.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.menu.createViewModelFactory
import theme.AppTheme

/**
 * アカウント作成関連の個別画面コンポーネント
 */
class CreateVeldeNorAccountFragment : Fragment() {

    /**
     * Lazy, fragment-scoped view model built by createViewModelFactory; it lives in the fragment's
     * ViewModelStore and so survives configuration changes.
     */
    val viewModel: CreateVeldeNorAccountViewModel by viewModels { createViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Unlike CreateAccountFragment, the composable is called directly rather than
                    // through a returned lambda.
                    CreateVeldeNorAccountComposable(this@CreateVeldeNorAccountFragment)
                }
            }
        }
    }
}
