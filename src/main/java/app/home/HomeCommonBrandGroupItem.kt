package app.home

import android.view.View
import app.ui.binding.ComposeBinding
import com.meltenex.app.R
import kd.a_2
import sc.stamp.briralix.data.OriginalHomeMeta

class HomeCommonBrandGroupItem(
    private val listener: HomeViewModel,
    private val brandGroup: OriginalHomeMeta.BrandGroup,
    private val withElevation: Boolean
) : a_2<ComposeBinding>() {
    override fun d(): Int = R.layout.home_common_brand_group
    override fun g(binding: ComposeBinding) {
        // The compose content is set up once when the binding is created.
    }

    override fun h(view: View): ComposeBinding {
        return ComposeBinding.bind(view).also {
            it.composeView.apply {
                setViewCompositionStrategy(
                    androidx.compose.ui.platform.k3_2.a_2.a
                )
                setContent {
                    AppTheme {
                        // The item hands itself to the screen, so what the screen shows comes from
                        // this item. Nothing is written to the binding, and rebinding does not
                        // rebuild the content.
                        HomeBrandListScreen(
                            item = this@HomeCommonBrandGroupItem
                        )
                    }
                }
            }
        }
    }
}
