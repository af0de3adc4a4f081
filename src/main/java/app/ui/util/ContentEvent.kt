/*
 * Event carrying a load's error and whether the result was empty.
 */
package app.ui.util

class ContentEvent(content: Content) : ConsumableEvent<ContentEvent.Content>(content) {
    data class Content(
        val error: Throwable?,
        val empty: Boolean
    )
}
