package sc.stamp.briralix.template.ui.order

import sc.stamp.briralix.data.Order
import app.order.list.ActionOrderListScreenToOrderDetailScreen

/**
 * Wraps the fragment so callers get a plain (Order) -> Unit, each call passing
 * ActionOrderListScreenToOrderDetailScreen(order).
 */
@Suppress("FunctionName", "FunctionMaxLength", "FunctionNaming")
class OpenOrderFunction(
    private val fragment: OrderListFragment
) : (Order) -> Unit {
    override fun invoke(
        order: Order
    ) {
        c1.c_2.q(
            fragment
        ).o(
            ActionOrderListScreenToOrderDetailScreen(order)
        )
    }
}
