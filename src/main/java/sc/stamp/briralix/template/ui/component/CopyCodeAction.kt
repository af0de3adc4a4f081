/*
 * Wraps a copy callback and a point card into a no-argument action that passes the card's code.
 */
package sc.stamp.briralix.template.ui.component

import sc.stamp.briralix.data.PointCard

class CopyCodeAction (
    private val onClickCopyButton: (code: String) -> Unit,
    private val card: PointCard
) : () -> Unit {
    override fun invoke() =
        onClickCopyButton(card.code)
}
