/*
 * No-argument callback that does nothing, passed as onAccountDeleted in the error state.
 */
package sc.stamp.briralix.template.ui.account

object NoOpTrailing : () -> Unit {
	override fun invoke() {
	}
}
