package sc.stamp.briralix.template.ui.component

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Start end constraints
 *
 * Centers the card code in the parent.
 */
object StartEndConstraints : (ConstrainScope) -> Unit {
    /**
     * All four sides are linked to the parent, so the code is centered both vertically and
     * horizontally.
     */
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)

        linkTo(
            start = parent.start,
            end = parent.end
        )
    }
}
