package app.home

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeBinding
import app.ui.util.ConsumableEvent
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.data.OriginalHomeMeta
import theme.AppTheme

class HomeCommonBrandGroupItem(
    private val listener: HomeViewModel,
    private val brandGroup: OriginalHomeMeta.BrandGroup,
    private val withElevation: Boolean
) : BindableItem<ComposeBinding>() {
    override fun getLayout(): Int = R.layout.home_common_brand_group
    override fun bind(binding: ComposeBinding, position: Int) {
        // The compose content is set up each time the item is bound.
        binding.mComposeView.run {
            setContent {
                AppTheme {
                    // The content reads this item's brand group, so what the row shows comes
                    // from this item. Nothing is written to the binding, and rebinding
                    // rebuilds the content.
                    BrandGroupComposables.BrandGroupSection(
                        brandGroup = brandGroup,
                        onClickBrand = { link -> listener.openAppLinkUrl.value = ConsumableEvent(link) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): ComposeBinding {
        return ComposeBinding.bind(view).also {
            it.mComposeView.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }
        }
    }
}
