/*
 * Suspend-lambda base on ContinuationImpl whose arity comes from the subclass. With no completion,
 * toString uses Reflection's lambda rendering, and context access throws, since no context was
 * given.
 */
package coroutine.impl

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

@PublishedApi
internal abstract class SuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this)
            else super.toString()
}
