/*
 * Turns a Data<OriginalHome> record into a data class holding the same id, link and attributes,
 * which from passes through unchanged.
 */
package sc.stamp.briralix.template.model

import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.base.Data

data class HomeModel(

        val id: String,
        val link: String,
        val attributes: OriginalHome
)
{
    companion object
    {
        fun from(data: Data<OriginalHome>): HomeModel
        {
            return HomeModel(data.id, data.link, data.attributes)
        }
    }
}
