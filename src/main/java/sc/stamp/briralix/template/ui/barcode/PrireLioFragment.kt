/*
 * Hosts the barcode Compose content in a fragment and manages screen brightness around it.
 * onViewCreated records the window's current brightness. onResume raises brightness to the highest
 * value for signed-in users, or starts TemplateActivity otherwise. onPause restores the recorded
 * value. The ComposeView is disposed when its view tree's lifecycle is destroyed, and the view
 * model comes from a factory built for this fragment.
 */
package sc.stamp.briralix.template.ui.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.prirelio.PrireLioViewModel
import com.google.accompanist.appcompattheme.AppCompatTheme
import app.briralix.core.Briralix
import sc.stamp.briralix.template.ui.TemplateActivity
import app.ui.util.setScreenBrightness
import app.menu.createViewModelFactory

class PrireLioFragment : Fragment() {
    /**
     * Holds 1f until onViewCreated reads the real window value, which onPause writes back.
     */
    private var originalBrightness: Float = DEFAULT_BRIGHTNESS

    companion object {
        private const val DEFAULT_BRIGHTNESS: Float = 1f
        private const val HIGHEST_BRIGHTNESS: Float = 1f
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val viewModel = viewModel<PrireLioViewModel>(
                    factory = createViewModelFactory(this@PrireLioFragment)
                )
                AppCompatTheme {
                    PrireLioComposeContent(viewModel, this@apply, this@PrireLioFragment)()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Give the screen its own brightness back when leaving
        activity?.run {
            setScreenBrightness(this, originalBrightness)
        }
    }

    override fun onResume() {
        super.onResume()

        // Signed-out users are sent to TemplateActivity instead, and brightness is left unchanged.
        if (Briralix.getAuthRepository().isLoggedIn) {
            activity?.run {
                setScreenBrightness(this, HIGHEST_BRIGHTNESS)
            }
        }
        else {
            TemplateActivity.Launcher.start(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView and before onResume, so the saved value is the one in place
        // before brightness is raised; a window with no brightness override reads -1 here.
        originalBrightness = requireActivity().window.attributes.screenBrightness
    }
}
