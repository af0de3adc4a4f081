/*
 * Marks the activity's ViewModel as loading, then runs LoadTemplateCoroutine in viewModelScope,
 * which cancels it when that ViewModel is cleared.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.ui.TemplateActivity

class ShowLoadingLauncher(private val activity: TemplateActivity) : () -> Unit {
    override fun invoke() {
        val it = activity.viewModel
        it.isLoadingData.value = true
        it.viewModelScope.launch {
            LoadTemplateCoroutine(it).run()
        }
    }
}
