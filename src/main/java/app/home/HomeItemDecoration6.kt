/*
 * Adds a top margin to a single item of the home list. The item is picked by a count taken from
 * the home metadata.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeItemDecoration6(val homeMeta: OriginalHomeMeta?): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val footerItemCount = parent.countHomeItems(homeMeta)

        // With a count of 0, no item gets the margin.
        if (footerItemCount == 0) {
            return
        }

        // The child whose adapter position equals the count gets the margin. For example, with a
        // count of 3, the fourth item (position 3) is pushed down.
        if (footerItemCount == adapterPosition) {
            val topMargin = parent.resources.getDimensionPixelSize(R.dimen.home_1_item_start_vertical_margin)
            outRect.top = topMargin
        }
    }
}
