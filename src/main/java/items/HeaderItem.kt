/*
 * Full-width grid row that draws the section title as underlined bold text with Compose, inside a
 * view-binding host. The text colour comes from the theme palette, and the item is tagged with its
 * shared HeaderPlaceholder.
 */
package items

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.home.HomeItem2
import app.home.tagSectionItem
import app.ui.binding.ComposeHostBinding
import briralix.theme.BriralixColorTheme
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import sc.stamp.briralix.template.ui.component.UnderlinedText
import textstyle.withLetterSpacing
import theme.AppTheme

class HeaderItem(
    val title: String?
) : BindableItem<ComposeHostBinding>() {
    init {
        tagSectionItem(this, PLACEHOLDER)
    }

    override fun getLayout(): Int {
        return R.layout.home_common_header
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Dividing by 1 returns the span count unchanged, so a grid of 4 gives the header all 4
        // columns.
        return spanCount / 1 // the whole span count
    }

    override fun unbind(viewHolder: GroupieViewHolder<ComposeHostBinding>) {
        super.unbind(viewHolder)
    }

    override fun bind(viewBinding: ComposeHostBinding, position: Int) {
        val view = viewBinding.mComposeView
        // The composition survives view detach and is disposed only when the view tree's lifecycle
        // is destroyed.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                // The palette is built during composition from the current context and inspection
                // mode, so the colour also resolves in a Compose preview.
                val textColor = BriralixColorTheme(LocalContext.current, LocalInspectionMode.current).paletteColor4
                // Starts from the ambient text style and overrides colour, size and line height.
                // The line height of 22.4sp is 1.4 times the 16sp size. FontWeight here is the
                // Compose class, not app.text.weight.FontWeight. Letter spacing is applied after
                // the copy.
                val style = LocalTextStyle.current.copy(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.4.sp,
                ).withLetterSpacing(0.15f)
                // A null title is drawn as an empty string, so the row is still laid out at full
                // width.
                UnderlinedText(
                    text = title.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    style = style
                )
            }
        }
    }

    override fun initializeViewBinding(view: View): ComposeHostBinding {
        return ComposeHostBinding.bind(view)
    }

    /**
     * Marker type with no members, shared through PLACEHOLDER.
     */
    class HeaderPlaceholder : HomeItem2

    companion object {
        @JvmField
        val PLACEHOLDER = HeaderPlaceholder()
    }
}
