/*
 * Deferred call that renders one order item through OrderDetailView.OrderItem with the captured
 * item, click handler, modifier and default flags.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OrderDetailView

class OrderItemComposable(
    private val screen: OrderDetailView,
    private val item: Order.Item,
    private val onClick: Function1<Order.Item, Unit>,
    private val modifier: p0.h_2,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), Function2<e0.h_2, Int, Unit> {
    override fun invoke(composer: e0.h_2, changedFlags: Int) {
        // The lowest bit is forced on in the captured changed flags, and the changedFlags passed
        // by the caller are ignored.
        OrderDetailView.OrderItem(screen, item, onClick, modifier, composer, androidx.activity.q_2.X0(changed or 1), defaults)
    }
}
