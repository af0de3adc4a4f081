/*
 * Navigates from the order list fragment to the order detail screen, passing the given order as
 * the navigation argument, so an instance can be handed around as an (Order) -> Unit callback.
 */
package sc.stamp.briralix.template.ui.order

import sc.stamp.briralix.data.Order
import app.order.list.ActionOrderListScreenToOrderDetailScreen
import androidx.navigation.fragment.NavHostFragment

@Suppress("FunctionName", "FunctionMaxLength", "FunctionNaming")
class OpenOrderFunction(
    private val fragment: OrderListFragment
) : (Order) -> Unit {
    override fun invoke(
        order: Order
    ) {
        NavHostFragment.findNavController(
            fragment
        ).navigate(
            ActionOrderListScreenToOrderDetailScreen(order = order)
        )
    }
}
