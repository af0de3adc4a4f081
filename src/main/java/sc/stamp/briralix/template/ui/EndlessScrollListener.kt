/*
 * Forwards load-more events from scrolling to the recycler's listener, cast to LoadMoreListener,
 * whose host loads more; with no listener nothing happens.
 */
package sc.stamp.briralix.template.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.LoadMoreListener

class EndlessScrollListener(
    private val recyclerView: EndlessRecyclerView,
    layoutManager: RecyclerView.LayoutManager,
) : app.menu.EndlessScrollListener(layoutManager) {
    override fun onLoadMore() {
        recyclerView.onLoadMoreListener?.run { (this as LoadMoreListener).host.loadMore() }
    }
}
