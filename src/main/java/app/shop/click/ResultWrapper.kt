/*
 * Wraps a possibly null error in a ConsumableEvent, so a null error still yields an event.
 */
package app.shop.click

import app.ui.util.ConsumableEvent

object ResultWrapper : (Throwable?) -> ConsumableEvent<Throwable?> {

    override fun invoke(input: Throwable?): ConsumableEvent<Throwable?> {
        return ConsumableEvent(input)
    }
}
