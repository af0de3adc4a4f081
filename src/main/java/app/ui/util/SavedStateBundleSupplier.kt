package app.ui.util

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.c0_2

internal class SavedStateBundleSupplier(
    private val savedStateHandle: c0_2
) : () -> Bundle {

    /**
     * Every key from a, b and c becomes a Bundle entry, and each value is looked up through
     * b(key).
     */
    override fun invoke() =
        bundleOf(
            *savedStateHandle.run {
                @Suppress("SpreadOperator")
                (a.keys + b.keys + c.keys).map {
                    val value = b(it)
                    Pair(
                        first = it,
                        second = value
                    )
                }.toTypedArray()
            }
        )
}
