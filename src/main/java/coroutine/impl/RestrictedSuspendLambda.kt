/*
 * Restricted-suspension lambda base with a fixed arity of 2. It renders through Reflection's
 * lambda formatting while it has no completion.
 */
package coroutine.impl

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

@PublishedApi
internal abstract class RestrictedSuspendLambda(completion: Continuation<Any?>?) :
        RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    final override val arity: Int
        get() = 2
    final override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
