/*
 * Holds a composable lambda for a lazy-list item that draws a separator in the palette's line
 * colour.
 */
package app.order.list

import a0.ColorPalette
import androidx.compose.runtime.Composable
import l0.ComposableLambdaKt
import sc.stamp.briralix.template.ui.component.SeparatorKt
import w.LazyItemScope

object OrderComposables2 {
    val headerLambda = ComposableLambdaKt.c(
        -1972462708,
        @Composable fun LazyItemScope.() {
            val lineStyle = ColorPalette.line
            SeparatorKt.Separator(lineStyle)
        },
        false
    )


}
