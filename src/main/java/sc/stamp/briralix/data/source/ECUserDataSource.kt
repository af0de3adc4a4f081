package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

interface ECUserDataSource {
    /**
     * Takes no paging arguments; errors are thrown as BriralixApiException.
     */
    @Throws(BriralixApiException::class)
    suspend fun getECUser(): ListResponse<ECUser>
}
