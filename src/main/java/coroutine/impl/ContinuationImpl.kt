/*
 * Base for a coroutine continuation that holds an optional context and caches its
 * interceptor-wrapped form. intercepted() asks the context's ContinuationInterceptor once and
 * stores the result, or this when there is none. releaseIntercepted returns the wrapper to that
 * interceptor and stores CompletedContinuation.
 */
package coroutine.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws NullPointerException when built with a null context, for example through the
     * secondary constructor with a null completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> =
            intercepted
                    ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                            .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Skipped when nothing was cached, or when no interceptor wrapped this.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // After this, intercepted() returns CompletedContinuation instead of asking the
        // interceptor again.
        this.intercepted = CompletedContinuation
    }
}
