/*
 * Adds a top offset to the one list row that comes right after the home items built by
 * buildHomeItems.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeItemDecoration(
    val meta: OriginalHomeMeta?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example: a logged-in user with the prire card and the brand group shown gives a count of
        // 3, so row 3 gets the margin. A count of 0 never matches because position 0 is excluded.
        if (position != 0 && position == parent.countHomeItems(meta)) {
            outRect.top = parent.resources.getDimension(R.dimen.home_7_item_start_vertical_margin)
                .toInt()
        }
    }
}
