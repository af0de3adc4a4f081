/*
 * Fragment that hosts PromoCodeInputScreen as Compose content under AppTheme. It passes itself to
 * the screen so the screen can reach the internal view model. The view model comes from viewModels
 * with the shared factory, is scoped to this fragment, and is created on first access.
 */
package sc.stamp.briralix.template.ui.others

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

class PromoCodeInputFragment : Fragment() {

    internal val viewModel: PromoCodeInputViewModel by viewModels { createViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal follows the view tree's lifecycle, so the composition is released when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PromoCodeInputScreen(this@PromoCodeInputFragment)
                }
            }
        }
    }

}
