/*
 * Turns a Data<Message> record into a data class holding the same id, link and attributes, which
 * from passes through unchanged.
 */
package sc.stamp.briralix.template.model

import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.Data

data class MessageModel(

        val id: String,
        val link: String,
        val attributes: Message
)
{
    companion object
    {
        fun from(data: Data<Message>): MessageModel
        {
            return MessageModel(data.id, data.link, data.attributes)
        }
    }
}
