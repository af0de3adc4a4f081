/*
 * Hosts the account-creation Compose UI inside a plain fragment: onCreateView returns a
 * ComposeView whose content runs under AppTheme.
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

class CreateAccountFragment : Fragment() {

    /**
     * Created on first access by the factory from createViewModelFactory and kept in this
     * fragment's ViewModelStore, so the same instance outlives configuration changes.
     */
    val viewModel: CreateAccountViewModel by viewModels { createViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // CreateAccountContent2 returns a composable function, and the trailing call
                    // invokes it inside the theme.
                    CreateAccountContent2(this@CreateAccountFragment)()
                }
            }
        }
    }
}
