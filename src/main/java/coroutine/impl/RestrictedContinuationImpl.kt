/*
 * Continuation base for restricted suspension. The constructor rejects a completion whose context
 * is not EmptyCoroutineContext with IllegalArgumentException, and context always reports empty.
 */
package coroutine.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
        BaseContinuationImpl(completion) {
    init {
        // A null completion passes without the check.
        if (completion != null) {
            require(completion.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
