/*
 * A RecyclerView that signals load-more through a lazily created scroll listener;
 * setOnLoadMoreListener stores the listener and re-registers the scroll listener, removing it
 * first so that call adds it only once.
 */
package sc.stamp.briralix.template.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class EndlessRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    internal var onLoadMoreListener: OnLoadMoreListener? = null
        private set

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
        removeOnScrollListener(scrollListener)
        addOnScrollListener(scrollListener)
    }

    internal val scrollListener: app.menu.EndlessScrollListener by lazy {
        // Created on first use, so layoutManager must already be set or the !! throws.
        EndlessScrollListener(this, layoutManager!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnScrollListener(scrollListener)
    }

    interface OnLoadMoreListener
}
