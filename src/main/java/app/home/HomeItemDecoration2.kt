/*
 * RecyclerView decoration that adds a top margin to exactly one row: the row whose adapter
 * position equals the home item count.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeItemDecoration2(
    val meta: OriginalHomeMeta?,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val itemCount: Int = parent.countHomeItems(meta)
        // With no home items nothing is offset, so position 0 never gets the margin.
        if (itemCount == 0) {
            return
        }
        // 該当位置のアイテムにのみ上マージンを付ける
        if (itemCount == position) {
            // For a count of 3, only the child at position 3, the first row after those items, is
            // pushed down.
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.home_2_item_start_vertical_margin)
        }
    }
}
