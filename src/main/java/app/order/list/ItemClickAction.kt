/*
 * Zero-argument callback binding one order item to a handler; invoking it passes that item to the
 * handler.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.data.Order

class ItemClickAction(
    private val onClick: Function1<Order.Item, Unit>,
    private val item: Order.Item,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = onClick(item)
}
