/*
 * Holds two composable lambdas for order list items, each registered under a fixed integer key.
 * The item lambda draws the details title and reads the context and inspection mode. It reads the
 * primary colour only outside inspection mode, then picks the accent colour the same way. Last, it
 * calls l0_2.a with the seventh i_2.a result as the colour and zero tonal elevation. The progress
 * lambda shows a single progress indicator.
 */
package app.order.list

import androidx.appcompat.widget.i_2
import androidx.appcompat.widget.j_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import b0.l0_2
import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor
import l0.ComposableLambdaKt
import p0.ProgressDefaults
import sc.stamp.briralix.template.ui.order.OrderDetailView
import v.ProgressKt
import v.g1_2
import w.LazyItemScope

object OrderComposables {
    val itemContentLambda = ComposableLambdaKt.c(
        -1942066571,
        @Composable fun LazyItemScope.() {
            OrderDetailView.DetailsTitle()

            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            i_2.a(1)
            i_2.a(2)
            i_2.a(3)
            i_2.a(4)
            i_2.a(5)
            i_2.a(6)
            // Only the seventh result is kept, and it becomes the colour passed to l0_2.a below.
            val errorStyle = i_2.a(7)
            i_2.a(8)

            if (!isInspectionMode) {
                j_2.c(getPrimaryColor(context))
            }
            // In inspection mode a fixed colour is used instead of one read from the context
            if (isInspectionMode) {
                j_2.e(0xFFF44336)
            } else {
                j_2.c(getAccentColor(context))
            }

            l0_2.a(
                color = errorStyle,
                tonalElevation = 0.dp
            )
        },
        false
    )
    val progressLambda = ComposableLambdaKt.c(
        -598794323,
        @Composable fun LazyItemScope.() {
            ProgressKt.Progress(g1_2.f(ProgressDefaults, 100))
        },
        false
    )

}
