/*
 * Shows the password-reset UI as Compose content inside a fragment. ResetPasswordRootContent
 * receives the fragment, so it can reach viewModel, which is scoped to this fragment.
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

class ResetPasswordFragment : Fragment() {

    /**
     * Lazily built through createViewModelFactory and kept across configuration changes for as
     * long as this fragment lives.
     */
    val viewModel: ResetPasswordViewModel by viewModels(factoryProducer = { createViewModelFactory(this) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            ComposeView(requireContext()).apply {
                // The composition is released when the view detaches from its window or leaves a
                // pool.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    AppCompatTheme {
                        ResetPasswordRootContent(this@ResetPasswordFragment)
                    }
                }
            }

}
