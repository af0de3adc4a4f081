/*
 * No-argument callback that does nothing, passed as onAccountDeleted in the idle state.
 */
package sc.stamp.briralix.template.ui.account

object EmptyLambda : () -> Unit {
	override fun invoke() {
	}
}
