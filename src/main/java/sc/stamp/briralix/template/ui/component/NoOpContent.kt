/*
 * A shared do-nothing function, used as a dialog's dismiss request.
 */
package sc.stamp.briralix.template.ui.component

object NoOpContent : () -> Unit {
    override fun invoke() {}
}
