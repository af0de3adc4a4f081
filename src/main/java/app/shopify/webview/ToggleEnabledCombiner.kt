/*
 * MediatorLiveData observer that sets the target to true when any of three boolean sources is
 * true.
 */
package app.shopify.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class ToggleEnabledCombiner(
    private val target: MediatorLiveData<Boolean>,
    private val firstSource: LiveData<Boolean>,
    private val secondSource: LiveData<Boolean>,
    private val thirdSource: LiveData<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val currentResult: Boolean? = target.value
        val firstValue = firstSource.value
        val secondValue = secondSource.value
        val thirdValue = thirdSource.value
        // Nothing is written until the target and all three sources hold values, so the target
        // needs an initial value. For example, a target of false with sources false, true and
        // false becomes true.
        if (currentResult != null && firstValue != null && secondValue != null && thirdValue != null) {
            target.value = (firstValue || secondValue) || thirdValue
        }
    }
}
