/*
 * updateThreadContext returns one of three state shapes, and restoreThreadContext matches on the
 * same shape to restore. The shapes are the noThreadElements marker when the context has no b2_2
 * element, the value from a single element's h0, or a ContextState holding every element with its
 * value. oldState can carry a count or element computed earlier, which avoids recounting.
 */
package coroutines.thread

import oe.b2_2
import vd.f_2

val noThreadElements = bd.c_2("NO_THREAD_ELEMENTS", 1)

// Yields 0 for no elements, the element itself for a single one, otherwise their count
val countElements = fun(accumulator: Any?, element: f_2.b_2): Any? {
    return when (element) {
        is b2_2<*> -> (if (accumulator is Int) accumulator else 1).let {
            if(it == 0) element else it + 1
        }
        else -> accumulator
    }
}

val findFirstElement = fun(
    accumulator: b2_2<*>?,
    element: f_2.b_2
): b2_2<*>? {
    // Keeps the first b2_2 met; later ones are ignored.
    return accumulator ?: (element as? b2_2<*>)
}

val collectState = fun(state: ContextState, element: f_2.b_2): ContextState {
    return state.apply {
        if (element is b2_2<*>) {
            // Slots are filled at count, which then advances. The arrays were sized by the count,
            // so every slot ends up filled.
            values[count] = element.h0(context)
            elements[count++] = element as b2_2<Any?>
        }
    }
}

internal fun restoreThreadContext(context: f_2, oldState: Any?){
    when {
        oldState === noThreadElements -> {
           // nothing to restore
        }
        oldState is ContextState -> {
            // Elements are visited in reverse of their collection order. Each slot is dereferenced
            // with !!, which relies on collectState having filled them all.
            for (i in oldState.elements.indices.reversed()) {
                oldState.elements[i]!!.C(oldState.values[i])
            }
        }
        else -> {
            val element = context.G(null, findFirstElement) as b2_2<Any?>
            element.C(oldState)
        }
    }
}

internal fun countThreadElements(context: f_2): Any {
    return context.G(0, countElements)!!
}

internal fun updateThreadContext(context: f_2, oldState: Any?): Any? {
    val new = oldState ?: countThreadElements(context)
    return when {
        new == 0 -> noThreadElements
        // A count of 1 never reaches here, because countElements yields the element itself in that
        // case.
        new is Int -> context.G(ContextState(new, context), collectState)
        else -> (new as b2_2<*>).h0(context)
    }
}
