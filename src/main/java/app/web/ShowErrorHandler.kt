package app.web

import androidx.activity.r_2
import sc.stamp.briralix.template.ui.web.BaseWebFragment

/**
 * Wraps the fragment as a (Throwable) -> Unit error callback.
 */
class ShowErrorHandler(
    private val webFragment: BaseWebFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        r_2.F(webFragment, error, true)
    }
}
