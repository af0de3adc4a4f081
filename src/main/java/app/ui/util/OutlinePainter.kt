/*
 * Compose painter with no intrinsic size, so it stretches to whatever bounds it draws in;
 * rememberPainter returns it in inspection mode.
 */
package app.ui.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

// Placeholder: a filled rectangle crossed by its two diagonals.
class OutlinePainter : Painter() {

    companion object {
        val fillColor = Color.LightGray

        val strokeColor = Color.Gray
    }

    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        // fill
        drawRect(fillColor)
        // draw crossed lines
        drawLine(
            strokeColor,
            Offset.Zero,
            Offset(size.width, size.height)
        )
        // Second diagonal, from top-right to bottom-left; both colors come from the shared
        // companion.
        drawLine(
            strokeColor,
            Offset(size.width, 0f),
            Offset(0f, size.height)
        )
    }
}
