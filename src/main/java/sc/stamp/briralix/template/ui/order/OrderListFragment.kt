package sc.stamp.briralix.template.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import injection.InjectorUtils
import app.order.list.OrderListViewModel
import theme.AppTheme

class OrderListFragment : Fragment() {
    /**
     * The view model is scoped to this fragment and built by the shared InjectorUtils factory.
     */
    private val viewModel: OrderListViewModel by viewModels { InjectorUtils.provideViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed with the view tree lifecycle, so it follows the fragment's
        // view rather than the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // The screen receives the fragment itself rather than only the view model.
                OrderListScreen(this@OrderListFragment)
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
