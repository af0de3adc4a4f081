/*
 * Deferred call that renders one order card through OrderDetailView.OrderCard with the screen,
 * order, modifier and default flags captured at construction.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OrderDetailView

class OrderCardComposable(
    private val screen: OrderDetailView,
    private val order: Order,
    private val modifier: p0.h_2,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), Function2<e0.h_2, Int, Unit> {
    override fun invoke(composer: e0.h_2, changedFlags: Int) {
        // The captured changed flags go in with bit 1 set; the changedFlags given to invoke are
        // not used.
        OrderDetailView.OrderCard(screen, order, modifier, composer, androidx.activity.q_2.X0(changed or 1), defaults)
    }
}
