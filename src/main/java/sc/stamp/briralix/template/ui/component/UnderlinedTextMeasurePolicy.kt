/*
 * Measures a text child and a divider child, found by their layout ids, and stacks the divider
 * right below the text. The text is measured first with the incoming constraints, and its width
 * then fixes the width of the divider. If either id is missing, an IllegalStateException is
 * thrown.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

import kotlin.math.max

object UnderlinedTextMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {

        val textMeasurable = measurables.firstOrNull { it.layoutId == "text" }
            ?: throw IllegalStateException("text not found")
        val textPlaceable = textMeasurable.measure(constraints)

        val lineMeasurable = measurables.firstOrNull { it.layoutId == "divider" }
            ?: throw IllegalStateException("divider not found")
        // The divider is measured to exactly the text's width.
        val linePlaceable = lineMeasurable.measure(
            constraints.copy(
                minWidth = textPlaceable.measuredWidth,
                maxWidth = textPlaceable.measuredWidth
            )
        )

        // The divider is forced to the width of the text, so a 120 px text gives a 120 px divider
        // and a layout 120 px wide.
        val width = max(textPlaceable.width, linePlaceable.width)
        // The heights add up: a 40 px text and a 1 px divider give a layout 41 px tall.
        val height = textPlaceable.height + linePlaceable.height

        fun PlacementScope.placeChildren() {
            textPlaceable.placeRelative(x = 0, y = 0)
            // The divider starts at the bottom edge of the text, with no gap and no overlap.
            linePlaceable.placeRelative(x = 0, y = textPlaceable.height)
        }

        return layout(width, height) { placeChildren() }
    }

}
