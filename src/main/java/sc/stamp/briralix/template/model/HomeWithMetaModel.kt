/*
 * Builds a HomeModel list plus the optional meta from one ListAndMetaResponse.
 */
package sc.stamp.briralix.template.model

import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

data class HomeWithMetaModel(

        val value: List<HomeModel>,
        val meta: OriginalHomeMeta?
)
{
    companion object
    {
        fun from(response: ListAndMetaResponse<OriginalHome, OriginalHomeMeta>): HomeWithMetaModel
        {
            // Each data entry goes through HomeModel.from in order; meta is passed through as is
            // and may be null.
            return HomeWithMetaModel(response.data.map { HomeModel.from(it) }, response.meta)
        }
    }
}
