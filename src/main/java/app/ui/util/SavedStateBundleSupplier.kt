package app.ui.util

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

internal class SavedStateBundleSupplier(
    private val savedStateHandle: SavedStateHandle
) : () -> Bundle {

    /**
     * Every key of the handle becomes a Bundle entry, with the value the handle holds for it.
     */
    override fun invoke() =
        bundleOf(
            *savedStateHandle.run {
                @Suppress("SpreadOperator")
                keys().map {
                    val value = get<Any?>(it)
                    Pair(
                        first = it,
                        second = value
                    )
                }.toTypedArray()
            }
        )
}
