/*
 * Copies a code to the system clipboard as plain text with an empty label, then tells the view
 * model a copy happened.
 */
package sc.stamp.briralix.template.ui.barcode

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.prirelio.PrireLioViewModel
import kotlinx.coroutines.launch

class CopyCodeFunction(
    private val viewModel: PrireLioViewModel,
) : (String) -> Unit {
    override fun invoke(code: String) {
        // Does nothing if the held context is gone or no clipboard service is found; copyCode runs
        // only after setPrimaryClip.
        viewModel.contextRef.get()?.run {
            ContextCompat.getSystemService(this, ClipboardManager::class.java)?.run {
                setPrimaryClip(ClipData.newPlainText("", code))

                viewModel.copyCode()
            }
        }
    }
}
