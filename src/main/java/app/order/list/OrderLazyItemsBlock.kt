/*
 * Renders the order at one index of a paged order collection as a lazy list item body, followed by
 * an element drawn in the seventh color of the app's color set. The order returned for the index
 * becomes the row, and OrderClickAction ties onOrderClick to that same order. Colors come from the
 * app's accent and primary color helpers, with a fixed constant standing in during inspection
 * mode.
 */
package app.order.list

import android.content.Context

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.data.Order

class OrderLazyItemsBlock(
    private val orders: i4.c_2<Order>,
    private val onOrderClick: Function1<Order, Unit>,
) : Lambda<Unit>(4), Function4<w.f_2, Int, e0.h_2, Int, Unit> {
    override fun invoke(scope: w.f_2, index: Int, composer: e0.h_2, changedFlags: Int) {
        val order = orders.c(index)
        // A null entry draws nothing for that index, neither the row nor the element below it.
        if (order != null) {
            // OrderClickAction binds this order, so the handler receives the order shown in this
            // row rather than one looked up later.
            OrderListScreen.OrderRow(
                order,
                androidx.activity.q_2.u0(s.t_2.d(p0.h_2.a_2.W, false, OrderClickAction(onOrderClick, order), 7), 20),
                composer,
                392,
                0
            )
            val context = composer.G(LocalContext) as Context
            val inspectionMode = composer.G(LocalInspectionMode) as Boolean
            // App color set; the seventh color is drawn below the order
            u0.s_2.j
            androidx.appcompat.widget.i_2.a(1)
            androidx.appcompat.widget.i_2.a(2)
            androidx.appcompat.widget.i_2.a(3)
            androidx.appcompat.widget.i_2.a(4)
            androidx.appcompat.widget.i_2.a(5)
            androidx.appcompat.widget.i_2.a(6)
            val dividerColor = androidx.appcompat.widget.i_2.a(7)
            androidx.appcompat.widget.i_2.a(8)
            if (!inspectionMode) {
                androidx.appcompat.widget.j_2.c(getAccentColor(context))
            }
            // In inspection mode a fixed color constant replaces the primary color read from the
            // context.
            if (inspectionMode) {
                androidx.appcompat.widget.j_2.e(4294198070L)
            } else {
                androidx.appcompat.widget.j_2.c(getPrimaryColor(context))
            }
            b0.l0_2.a(null, dividerColor, 0.0f, 0.0f, composer, 384, 9)
        }
    }
}
