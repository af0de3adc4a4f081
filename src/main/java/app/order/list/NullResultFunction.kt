/*
 * Single-argument function that ignores its input and always returns null.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

object NullResultFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = null
}
