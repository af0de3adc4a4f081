/*
 * A no-argument callback that calls refresh on the given lazy paging items when invoked.
 */
package sc.stamp.briralix.template.ui.order

@Suppress("FunctionName", "FunctionMaxLength", "FunctionNaming")
class RefreshFunction(
    private val target: androidx.paging.compose.LazyPagingItems<*>
) : () -> Unit {
    override fun invoke() {
        target.refresh()
    }
}
