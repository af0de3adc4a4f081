/*
 * Adds spacing above one row of a RecyclerView: for each child it looks up the adapter position
 * and, only when that position equals the count from countHomeItems(meta), sets the top offset to
 * home_5_item_start_vertical_margin.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeItemDecoration3(val meta: OriginalHomeMeta?) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A detached view reports NO_POSITION (-1) and gets no offset.
        val totalHomeItemCount = parent.countHomeItems(meta)
        when (position) {
            // The first item keeps its offsets, even when it is also the counted position
            0 -> {
            }
            totalHomeItemCount -> {
                outRect.run { top = parent.resources.getDimensionPixelSize(R.dimen.home_5_item_start_vertical_margin) }
            }
            else -> {}
        }
    }

}
