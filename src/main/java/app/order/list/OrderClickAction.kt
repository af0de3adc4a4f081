/*
 * Zero-argument callback binding one order to a handler; invoking it passes that order to the
 * handler.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.data.Order

class OrderClickAction(
    private val onClick: Function1<Order, Unit>,
    private val order: Order,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = onClick(order)
}
