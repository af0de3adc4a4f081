/*
 * Renders the order item at one index of a plain list as a lazy list item body, followed by an
 * element drawn in the seventh color of the app's color set. Each item goes to
 * OrderDetailView.OrderItem with onItemClick passed straight through, so the handler receives the
 * item itself. Colors follow the same inspection-mode split as the paged order rows.
 */
package app.order.list

import android.content.Context

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor

import kotlin.jvm.internal.Lambda

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OrderDetailView

class OrderListItemsBlock(
    private val items: List<Order.Item>,
    private val onItemClick: Function1<Order.Item, Unit>,
    private val changed: Int,
) : Lambda<Unit>(4), Function4<w.f_2, Int, e0.h_2, Int, Unit> {
    override fun invoke(scope: w.f_2, index: Int, composer: e0.h_2, changedFlags: Int) {
        // Direct indexing throws for an index outside the list, so the item count given to the
        // lazy list must equal items.size.
        val item = items[index]
        OrderDetailView.OrderItem(
            OrderDetailView,
            item,
            onItemClick,
            androidx.activity.q_2.u0(p0.h_2.a_2.W, 20),
            composer,
            changed and 0x70 or 0xd88,
            0
        )
        val context = composer.G(LocalContext) as Context
        val inspectionMode = composer.G(LocalInspectionMode) as Boolean
        // App color set; the seventh color is drawn below the item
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
