/*
 * A shared do-nothing callback, used where a click handler is optional.
 */
package sc.stamp.briralix.template.ui.component

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
