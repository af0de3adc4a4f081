package app.menu

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore once each time the position gets within visibleThreshold of the item count; the
 * list must grow before the next call.
 */
abstract class EndlessScrollListener(
    val layoutManager: RecyclerView.LayoutManager
) : RecyclerView.OnScrollListener() {

    var visibleThreshold = 5
    var previousTotal = 0
    /**
     * Starts true so the first count seen only records a baseline instead of loading.
     */
    var loading = true
    /**
     * Off by default: counts are still tracked, but onLoadMore never fires until this is true.
     */
    var enabled: Boolean = false

    /**
     * The threshold is multiplied for grid layouts, e.g. the default 5 becomes 15 for a factor of
     * 3.
     */
    init {
        when (layoutManager) {
            is StaggeredGridLayoutManager -> visibleThreshold *= layoutManager.spanCount

            is GridLayoutManager -> visibleThreshold *= layoutManager.spanCount
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var firstVisibleItemPosition = 0

        val totalItemCount = layoutManager.itemCount

        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                // Last visible position of every span, taking the layout direction into account
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)

                // The largest per-span position is compared against the threshold.
                firstVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }

            is GridLayoutManager -> {
                firstVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }

            is LinearLayoutManager -> {
                firstVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }
        }

        // If the total item count is zero and the previous isn't, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            // A shrunk list lowers the baseline so later growth is detected again.
            previousTotal = totalItemCount

            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current data count.
        if (loading && totalItemCount > previousTotal) {
            loading = false

            previousTotal = totalItemCount
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to request more data.
        // If we do need to request more data, we execute onLoadMore.
        if (enabled) {
            // Example: total 40, threshold 5, position 36 gives 41 > 40, so one load fires.
            if (!loading && firstVisibleItemPosition + visibleThreshold > totalItemCount) {
                onLoadMore()

                // Blocks further calls until totalItemCount rises above previousTotal.
                loading = true
            }
        }
    }

    // Called when the end of the list comes within the threshold and more data should be loaded.
    abstract fun onLoadMore()

    /**
     * Returns the maximum, or 0 for an empty array.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]

            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }
}
