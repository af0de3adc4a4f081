package items

import android.view.View
import androidx.activity.q_2
import androidx.appcompat.widget.i_2
import androidx.appcompat.widget.j_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.k3_2
import b0.h5_2
import colors.getAccentColor
import colors.getPrimaryColor
import com.meltenex.app.R
import app.ui.binding.ComposeHostBinding
import app.text.weight.FontWeight
import app.home.HomeItem2
import app.home.tagSectionItem
import p1.z_2
import sc.stamp.briralix.template.ui.component.UnderlinedText
import theme.AppTheme
import v.g1_2
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class HeaderItem(
    val title: String?
) : BindableItem<ComposeHostBinding>() {
    init {
        tagSectionItem(this, PLACEHOLDER)
    }

    override fun getLayout(): Int {
        return R.layout.home_common_header
    }

    override fun e(i: Int): Int {
        // Takes the full span count, for example 4 of 4, so the header fills its row.
        return i / 1 // the whole span count
    }

    override fun unbind(viewHolder: GroupieViewHolder<ComposeHostBinding>) {
        super.unbind(viewHolder)
    }

    override fun bind(viewBinding: ComposeHostBinding, position: Int) {
        val view = viewBinding.composeView
        view.setViewCompositionStrategy(k3_2.a_2.a)
        view.setContent {
            AppTheme {
                val baseStyle = h5_2.a_5.current
                // Size 16 and letter spacing 22.4 are fixed, not taken from the theme.
                val fontSize = q_2.Z(16)
                val letterSpacing = q_2.Y(22.4)
                val context = LocalContext.current
                val inspectionMode = LocalInspectionMode.current
                // Palette colours 1..8; only the fourth one colours the title
                i_2.a(1)
                i_2.a(2)
                i_2.a(3)
                val textColor = i_2.a(4)
                i_2.a(5)
                i_2.a(6)
                i_2.a(7)
                i_2.a(8)
                // Colours that depend on context are read only outside inspection mode.
                if (!inspectionMode) {
                    j_2.c(getAccentColor(context))
                }
                if (inspectionMode) {
                    // Inspection mode uses a fixed colour instead of the primary colour from the
                    // context.
                    j_2.e(4294198070L)
                } else {
                    j_2.c(getPrimaryColor(context))
                }
                // The title is always bold and uses the fourth palette colour. All other
                // attributes come from baseStyle.
                val style = r9.b_2.p(
                    z_2.a(baseStyle, textColor, fontSize, FontWeight.Bold, null, 0L, null, null, letterSpacing, 4128760),
                    0.15F
                )
                sc.stamp.briralix.template.ui.component.UnderlinedText(
                    text = title,
                    modifier = g1_2.e(p0.h_2.a_2.W),
                    style = style
                )
            }
        }
    }

    override fun initializeViewBinding(view: View): ComposeHostBinding {
        return ComposeHostBinding.bind(view)
    }

    class HeaderPlaceholder : HomeItem2

    companion object {
        @JvmField
        val PLACEHOLDER = HeaderPlaceholder()
    }
}
