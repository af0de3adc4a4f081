/*
 * Navigates from the barcode fragment to the point transaction screen, passing the localized title
 * string as the action's argument.
 */
package sc.stamp.briralix.template.ui.barcode

import androidx.navigation.fragment.findNavController
import app.prirelio.ActionPrireLioToPointTransaction

class OpenHistoryFunction(
    private val fragment: PrireLioFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getString(com.meltenex.app.R.string.title_point_transaction).run {
            ActionPrireLioToPointTransaction(this)
        }.let {
            fragment.findNavController().navigate(it)
        }
    }
}
