package app.points.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.source.PointTransactionRepository
import template.TemplateConfig

/**
 * Pages through the user's point history of this mini app, page by page from 1, for
 * PointTransactionsView.
 */
class PointTransactionViewModel(
    private val pointTransactionRepository: PointTransactionRepository
) : ViewModel() {

    private val miniAppId: String = TemplateConfig.instance!!.templateId

    class PointTransactionPagingSource(
        private val pointTransactionRepository: PointTransactionRepository,
        private val miniAppId: String
    ) : PagingSource<Int, PointTransaction>() {

        // A refresh starts again from the first page.
        override fun getRefreshKey(state: PagingState<Int, PointTransaction>): Int? = 1

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PointTransaction> {
            val page = params.key ?: 1
            return pointTransactionRepository.getPointTransactions(miniAppId, page).fold(
                onSuccess = {
                    val nextPageNumber = if (it.hasNext) page + 1 else null
                    LoadResult.Page(it.data.map { data -> data.attributes }, null, nextPageNumber)
                },
                onFailure = { LoadResult.Error(it) }
            )
        }
    }

    // The paging source sends no "per", so the server's own page size applies whatever is set here.
    val pointTransactionFlow: Flow<PagingData<PointTransaction>> =
        Pager(PagingConfig(pageSize = 20), null) {
            PointTransactionPagingSource(pointTransactionRepository, miniAppId)
        }.flow.cachedIn(viewModelScope)
}
