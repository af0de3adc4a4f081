/*
 * No-argument callback that does nothing, passed as onAccountDeleted while loading.
 */
package sc.stamp.briralix.template.ui.account

object NoOpAction : () -> Unit {
	override fun invoke() {
	}
}
