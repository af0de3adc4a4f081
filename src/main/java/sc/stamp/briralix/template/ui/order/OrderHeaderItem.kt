/*
 * Draws the header of an order list item: the order's details title, followed by a hairline
 * divider. The divider colour is the seventh entry in the palette lookup made just before it. The
 * mode flag comes from LocalInspectionMode, so it reflects preview rendering rather than the
 * system theme.
 */
package sc.stamp.briralix.template.ui.order

import androidx.activity.q_2
import androidx.appcompat.widget.i_2
import androidx.appcompat.widget.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import sc.stamp.briralix.data.Order
import util.accentColor
import util.primaryColor

@Composable
fun LazyItemScope.OrderHeaderItem(order: Order) {
    OrderDetailView.DetailsTitle(order, q_2.u0(Modifier, 20f))

    val context = LocalContext.current
    // LocalInspectionMode is true only when the composable is rendered in an inspection or preview
    // environment.
    val isDarkMode = LocalInspectionMode.current
    // Palette colours; only the divider colour is used below.
    i_2.a(1)
    i_2.a(2)
    i_2.a(3)
    i_2.a(4)
    i_2.a(5)
    i_2.a(6)
    val dividerColor = i_2.a(7)
    i_2.a(8)
    if (!isDarkMode) {
        j_2.c(context.accentColor)
    }
    if (isDarkMode) {
        j_2.e(0xFFF44336)
    } else {
        j_2.c(context.primaryColor)
    }

    // The palette value is converted to ULong and used as a packed colour. Dp.Hairline draws a
    // line one physical pixel thick at any density.
    Divider(color = Color(dividerColor.toULong()), thickness = Dp.Hairline)
}
