package sc.stamp.briralix.template.ui.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Code constraints
 *
 * Places the copy button right of the card code, on the code's baseline.
 */
class CodeConstraints(
    private val startEndConstraints: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Absolute left and right keep the button to the right of the code even in right-to-left
     * layouts, 10 dp away. The baseline link lines up the two texts.
     */
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        absoluteLeft.linkTo(startEndConstraints.absoluteRight, margin = 10.dp)
        baseline.linkTo(startEndConstraints.baseline)
    }
}
