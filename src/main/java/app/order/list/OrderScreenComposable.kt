/*
 * Deferred call that renders the whole order screen through OrderDetailView.OrderScreen with the
 * captured screen, modifier and flags; changed goes in with bit 1 set.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.template.ui.order.OrderDetailView

class OrderScreenComposable(
    private val screen: OrderDetailView,
    private val modifier: p0.h_2,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), Function2<e0.h_2, Int, Unit> {
    override fun invoke(composer: e0.h_2, changedFlags: Int) {
        OrderDetailView.OrderScreen(screen, modifier, composer, androidx.activity.q_2.X0(changed or 1), defaults)
    }
}
