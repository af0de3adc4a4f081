/*
 * Callback that accepts a String and does nothing, passed as onDeleteRequested once the account is
 * deleted.
 */
package sc.stamp.briralix.template.ui.account

object IgnoreStringArg : (String) -> Unit {
	override fun invoke(it: String) {
	}
}
