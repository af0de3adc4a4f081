/*
 * Hosts the order list as a Compose screen inside a fragment. The view model comes from the shared
 * view-model factory. The screen receives the fragment itself, so it can reach the view model and
 * onOrderClick.
 */
package sc.stamp.briralix.template.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.menu.createViewModelFactory
import app.order.list.OrderListViewModel
import sc.stamp.briralix.data.Order
import theme.AppTheme

class OrderListFragment : Fragment() {
    val viewModel: OrderListViewModel by viewModels { createViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // This disposes the composition along with the fragment's view rather than with the
        // fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                OrderListScreen(this@OrderListFragment)
            }
        }
    }

    /**
     * Each click builds a new OpenOrderFunction bound to this fragment and calls it with the
     * tapped order.
     */
    fun onOrderClick(order: Order) = OpenOrderFunction(this)(order)

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
