/*
 * Turns a Data<Shop> record into a data class holding the same id, link and attributes, which from
 * passes through unchanged.
 */
package sc.stamp.briralix.template.model

import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.base.Data

data class ShopModel(

        val id: String,
        val link: String,
        val attributes: Shop
)
{
    companion object
    {
        fun from(data: Data<Shop>): ShopModel
        {
            return ShopModel(data.id, data.link, data.attributes)
        }
    }
}
