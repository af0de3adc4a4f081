/*
 * Hosts the account screen as Compose content, building its view model through a shared factory,
 * exposing it via viewModelOf, and passing the fragment itself to AccountScreen.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import theme.AppTheme
import app.menu.createViewModelFactory

class AccountFragment : Fragment() {
    val viewModel: AccountViewModel by viewModels { createViewModelFactory(this) }

    companion object {
        fun viewModelOf(fragment: AccountFragment): AccountViewModel = fragment.viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext())
        .apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    AccountScreen(this@AccountFragment)
                }
            }
        }
}
