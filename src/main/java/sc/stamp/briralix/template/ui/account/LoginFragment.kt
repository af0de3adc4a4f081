/*
 * Shows the login screen, built in Compose, inside a fragment. The fragment's view is a
 * ComposeView that runs LoginScreen under the AppCompat theme. LoginScreen is handed the fragment
 * itself, so it can reach viewModel.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.accompanist.appcompattheme.AppCompatTheme
import app.menu.createViewModelFactory

class LoginFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0b0000
    }

    /**
     * Created lazily on first access through the factory from createViewModelFactory, and scoped
     * to this fragment, so the same instance survives configuration changes.
     */
    val viewModel: LoginViewModel by viewModels(factoryProducer = { createViewModelFactory(this) })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view leaves the window or is released from a pooling
        // container.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            AppCompatTheme {
                LoginScreen(this@LoginFragment)
            }
        }
    }

}
