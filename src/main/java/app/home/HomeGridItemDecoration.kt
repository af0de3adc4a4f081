/*
 * Adds spacing to home grid items based on adapter position. Positions before numColumns get no
 * offsets. Positions at or after it get horizontal margins whose sides alternate by parity. One or
 * two specific positions also get a top margin.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeGridItemDecoration(val meta: OriginalHomeMeta?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val index = parent.getChildAdapterPosition(view)
        val numColumns = parent.countHomeItems(meta)
        val topBannerCount = 1
        // With numColumns = 4, positions 4 and 5 get the top margin. With numColumns = 0, no
        // position does.
        if (numColumns != 0 && (numColumns == index || numColumns + topBannerCount == index)) {
            outRect.top = parent.resources.getDimensionPixelSize(
                R.dimen.home_4_item_start_vertical_margin
            )
        }
        if (index >= numColumns) {
            val margin =  parent.resources.getDimensionPixelSize(
                R.dimen.home_4_item_horizontal_margin
            )
            // The parity rule flips with numColumns. With margin 16 and an even numColumns, an
            // even index gets left 16 and right 8, and an odd index gets left 8 and right 16. An
            // odd numColumns swaps these.
            if (numColumns % 2 == 0) {
                if (index % 2 == 0) {
                    outRect.left = margin
                    outRect.right = margin / 2
                } else {
                    outRect.left = margin / 2
                    outRect.right = margin
                }
            } else {
                if (index % 2 == 0) {
                    outRect.left = margin / 2
                    outRect.right = margin
                } else {
                    outRect.left = margin
                    outRect.right = margin / 2
                }
            }
        }
    }
}
