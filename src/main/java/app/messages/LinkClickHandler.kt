package app.messages

import sc.stamp.briralix.template.model.MessageModel
import sc.stamp.briralix.template.ui.messages.MessagesFragment
import sc.stamp.briralix.template.ui.web.WebActivity

/**
 * Opens the link of the message tapped in the web screen, titled with the message's title. A
 * message without a link opens nothing.
 */
class LinkClickHandler(
    private val fragment: MessagesFragment
) : (MessageModel) -> Unit {

    override fun invoke(message: MessageModel) {
        if (message.link.isEmpty()) return
        WebActivity.IntentFactory.start(
            fragment.requireActivity(),
            message.attributes.shopMessageTitle,
            message.link,
            null
        )
    }
}
