/*
 * Sets offsets for a home list of header items followed by a two-column grid: a top gap on the
 * item right after the headers, a top gap on the first grid row, and an outer side margin on each
 * cell.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeItemDecoration5(private val meta: OriginalHomeMeta?) :
    RecyclerView.ItemDecoration() {
    private val spanCount: Int = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val headerItemCount = parent.countHomeItems(meta)

        if (headerItemCount != 0) {
            if (headerItemCount == position) {
                outRect.top =
                    parent.resources.getDimensionPixelSize(R.dimen.home_6_header_item_start_vertical_margin)
            }
        }

        // Cells before headerItemCount + 2 take no grid margins; the first-row test below matches
        // headerItemCount + 2 and headerItemCount + 3, e.g. positions 2 and 3 with no headers.
        if (position < headerItemCount + 2) return

        // [HomeItem] 先頭の行なら
        if (position == headerItemCount + 2 || position == headerItemCount + 1 + spanCount) {
            // 上マージン追加
            outRect.top =
                parent.resources.getDimension(R.dimen.home_6_item_start_vertical_margin).toInt()
        }

        // Parity picks the column: with 0 headers, position 2 is left and gets a left margin and 3
        // a right one; with 1 header the cells start at 3, so odd positions are left, hence the
        // flip.
        if (headerItemCount % 2 == 0) {
            if (position % 2 == 0)
                // 左マージン追加
                outRect.left =
                    parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
            else
                // 右マージン追加
                outRect.right =
                    parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
        } else {
            if (position % 2 == 0)
                // 右マージン追加
                outRect.right =
                    parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
            else
                // 左マージン追加
                outRect.left =
                    parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
        }
    }
}
