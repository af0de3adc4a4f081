/*
 * Draws the scanner's viewfinder and then adds L-shaped accent brackets at the four corners of the
 * framing rectangle. Each corner is made of two filled rectangles: one along the edge and one down
 * or up the side. The brackets sit just outside the frame, so they do not cover the scan area.
 */
package sc.stamp.briralix.template.ui.codereader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView
import app.ui.util.accentColor

class CodeReaderfinderView(
    context: Context,
    attrs: AttributeSet?,
) : ViewfinderView(
    context,
    attrs,
) {
    /**
     * This is lazy, so the accent color is first read on the first draw.
     */
    private val borderPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.accentColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The framing rectangle can be null before the preview has a size, and then only the base
        // viewfinder is drawn.
        val frame = framingRect ?: return
        // The arm length is a quarter of the frame height. For example, a frame 400 px high gives
        // arms 100 px long, each 15 px thick.
        val squareLength: Float = (frame.bottom - frame.top) / 4f
        val cornerWidth = 15f
        // Top-left corner: this arm spans left-15 to left+100 horizontally and top-15 to top
        // vertically, and the next arm runs 100 px down the left side.
        canvas.drawRect(frame.left.toFloat() - cornerWidth, frame.top.toFloat() - cornerWidth, frame.left.toFloat() + squareLength, frame.top.toFloat(), borderPaint)
        canvas.drawRect(frame.left.toFloat() - cornerWidth, frame.top.toFloat(), frame.left.toFloat(), frame.top.toFloat() + squareLength, borderPaint)
        canvas.drawRect(frame.right.toFloat() - squareLength, frame.top.toFloat() - cornerWidth, frame.right.toFloat() + cornerWidth, frame.top.toFloat(), borderPaint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), frame.right.toFloat() + cornerWidth, frame.top.toFloat() + squareLength, borderPaint)
        canvas.drawRect(frame.left.toFloat() - cornerWidth, frame.bottom.toFloat(), frame.left.toFloat() + squareLength, frame.bottom.toFloat() + cornerWidth, borderPaint)
        canvas.drawRect(frame.left.toFloat() - cornerWidth, frame.bottom.toFloat() - squareLength, frame.left.toFloat(), frame.bottom.toFloat(), borderPaint)
        canvas.drawRect(frame.right.toFloat() - squareLength, frame.bottom.toFloat(), frame.right.toFloat() + cornerWidth, frame.bottom.toFloat() + cornerWidth, borderPaint)
        canvas.drawRect(frame.right.toFloat(), frame.bottom.toFloat() - squareLength, frame.right.toFloat() + cornerWidth, frame.bottom.toFloat(), borderPaint)
    }
}
