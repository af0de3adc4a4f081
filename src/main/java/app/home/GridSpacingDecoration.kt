/*
 * Adds horizontal gutters and a bottom gap to grid cells whose Groupie item extras, under itemTag,
 * hold the class name of one of the given items; spacing values come from the subclass itself,
 * cast to ItemSectionWithOptions.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder

abstract class GridSpacingDecoration(
    val itemTag: String,
    items: Array<HomeItem2>
) : RecyclerView.ItemDecoration() {

    private val itemClassNames = items
        .map { it::class.java.name }
        .toTypedArray()

    final override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Assumes a Groupie adapter; any other view holder makes this cast throw.
        val viewHolder = parent.getChildViewHolder(view) as GroupieViewHolder
        // 対象のアイテムのクラス名が itemTag に入っている場合のみ余白を設定する
        val className = viewHolder.item.extras[itemTag]
        if (className in itemClassNames) {

            val lp = view.layoutParams
            if (lp !is GridLayoutManager.LayoutParams) return
            val layoutManager = parent.layoutManager
            if (layoutManager !is GridLayoutManager) return


            // span
            val spanIndex = lp.spanIndex
            val spanSize = lp.spanSize

            // 1行に表示するアイテムの数と列番号
            val rowItemCount = layoutManager.spanCount / spanSize
            // Example: spanCount 4 and spanSize 2 give rowItemCount 2; spanIndex 2 then gives col
            // 1, the last column.
            val col = spanIndex / spanSize
            // Subclasses must also implement ItemSectionWithOptions, or this cast throws for
            // matching items.
            val decoration = this as ItemSectionWithOptions

            // 最初のアイテム。
            val isFirstCol = col == 0
            // 最後のアイテム。
            val isLastCol  = col == rowItemCount - 1

            val spacing = decoration.spacing
            val includeEdge = decoration.includeEdge

            // 左の余白
            val leftSpacings = mutableListOf<Float>()
            if (!isFirstCol || includeEdge) {
                // With spacing 10, two columns and no edge, col 0 gets left 0 and right 5 while
                // col 1 gets left 5 and right 0, so neighbours sit 10 apart; with includeEdge, the
                // outer sides get 10 plus edgeSpacing.
                leftSpacings.add((rowItemCount - col).toFloat() / rowItemCount * spacing)
            }
            val edgeSpacing = decoration.edgeSpacing
            if (isFirstCol && includeEdge) {
                leftSpacings.add(edgeSpacing.toFloat())
            }
            val left = leftSpacings.sum()

            // 右の余白
            val rightSpacings = mutableListOf<Float>()
            if (!isLastCol || includeEdge) {
                rightSpacings.add((col + 1).toFloat() / rowItemCount * spacing)
            }
            if (isLastCol && includeEdge) {
                rightSpacings.add(edgeSpacing.toFloat())
            }
            val right = rightSpacings.sum()

            outRect.top = 0
            outRect.left = left.toInt()
            outRect.right = right.toInt()
            outRect.bottom = spacing
        }
    }
}
