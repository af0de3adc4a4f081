/*
 * Wraps LoginVeldeNorContent in a ComposeView the same way the other account fragments do. It also
 * owns an activity-result launcher. Whatever activity it starts, when that activity returns, the
 * launcher's callback calls TemplateActivity.Launcher.start with the hosting activity.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.accompanist.appcompattheme.AppCompatTheme
import app.menu.createViewModelFactory
import sc.stamp.briralix.template.ui.TemplateActivity

class LoginVeldeNorFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0b0000
    }

    val viewModel: LoginVeldeNorViewModel by viewModels(factoryProducer = { createViewModelFactory(this) })

    /**
     * This is registered in a property initializer, which runs while the fragment is being
     * constructed, and the Activity Result API needs registration to happen before the fragment is
     * started. The callback ignores the result code, so it reacts the same way to OK and to
     * cancel. The launcher is public, so code that holds the fragment can launch it.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // requireActivity throws if the fragment is not attached when the result arrives.
        TemplateActivity.Launcher.start(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            AppCompatTheme {
                // Passing the fragment gives the content access to viewModel and resultLauncher.
                LoginVeldeNorContent(this@LoginVeldeNorFragment)
            }
        }
    }

}
