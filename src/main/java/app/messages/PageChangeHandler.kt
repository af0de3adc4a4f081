package app.messages

import sc.stamp.briralix.template.ui.messages.MessagesFragment

/**
 * Passes a new unread count on to the fragment's host.
 */
class PageChangeHandler(
    private val fragment: MessagesFragment
) : (Int) -> Unit {
    override fun invoke(unreadCount: Int) {
        fragment.listener?.onMessageAction(fragment, unreadCount)
    }
}
