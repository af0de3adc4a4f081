/*
 * Callback that takes a String and discards it, so delete requests during loading are ignored.
 */
package sc.stamp.briralix.template.ui.account

object IgnoreString : (String) -> Unit {
	override fun invoke(it: String) {

	}

}
