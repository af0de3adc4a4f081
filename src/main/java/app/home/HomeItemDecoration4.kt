/*
 * A RecyclerView decoration that spaces out the home list. The number of leading items comes from
 * countHomeItems on the given meta. The item at that index gets a top margin, and each later item
 * gets a horizontal margin on one side, picked by parity so that pairs of columns line up.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeItemDecoration4(
  private val originalHomeMeta: OriginalHomeMeta?,
): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)

        val topSpacingHomeItemsCount = parent.countHomeItems(originalHomeMeta)
        // Skipped at position 0, so a count of 0 adds no top margin.
        if (position != 0 && position == topSpacingHomeItemsCount) {
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.home_3_item_start_vertical_margin)
        }
        // The item at the count index itself gets no horizontal margin. Side margins start at the
        // next position.
        if (position >= topSpacingHomeItemsCount + 1) {
            val w = parent.resources.getDimensionPixelSize(R.dimen.home_3_item_horizontal_margin)
            // The parity of the count decides which side each position gets. With count 4,
            // position 6 gets left and 7 gets right. With count 3, position 4 gets right and 5
            // gets left.
            if (topSpacingHomeItemsCount % 2 == 0) {
                if (position % 2 == 0) {
                    outRect.left = w
                } else {
                    outRect.right = w
                }
            } else {
                if (position % 2 == 0) {
                    outRect.right = w
                } else {
                    outRect.left = w
                }
            }
        }
    }
}
