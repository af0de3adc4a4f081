package sc.stamp.briralix.template.ui.order

/**
 * Lets callers hold a plain () -> Unit forwarding to target.refresh().
 */
@Suppress("FunctionName", "FunctionMaxLength", "FunctionNaming")
class RefreshFunction(
    private val target: i4.c_2
) : () -> Unit {
    override fun invoke() {
        target.refresh()
    }
}
