/*
 * Header slot content for the order list that hands the paged orders to RetryContent.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.component.RetryContent

class OrderListHeaderItem(
    private val orders: i4.c_2<Order>,
    private val changed: Int,
) : Lambda<Unit>(3), Function3<w.f_2, e0.h_2, Int, Unit> {
    override fun invoke(scope: w.f_2, composer: e0.h_2, changedFlags: Int) {
        // The flags evaluate as ((changed shl 3) and 112) or 70; for example changed = 2 gives 16,
        // masked to 16, then 86.
        RetryContent(a0.g_2.l0, orders, null, composer, changed shl 3 and 112 or 70, 2)
    }
}
