package app.shopify.webview

import android.content.Context
import androidx.compose.ui.platform.c2_2
import b0.h5_2
import com.meltenex.app.R
import kotlin.jvm.internal.Lambda
import util.getAccentColor
import util.getPrimaryColor

object ForgotPasswordDialogComposables {

    @JvmField
    val okButtonContent: l0.a_2 = l0.b_2.c(223942860, OkButton, false)

    /**
     * Only entry in this object: the OK label, drawn in the primary color outside preview.
     */
    object OkButton : Lambda<Unit>(3), Function3<v.z0_2, e0.h_2, Int, Unit> {
        override fun invoke(scope: v.z0_2, composer: e0.h_2, changed: Int) {
            // Skip when the inputs are unchanged
            if ((changed and 0x51) == 16 && composer.y()) {
                composer.e()
            } else {
                val text = androidx.activity.r_2.K(R.string.button_ok, composer)
                val context = composer.G(androidx.compose.ui.platform.r0_2.b_4) as Context
                val isPreview = composer.G(c2_2.a_5) as Boolean
                androidx.fragment.app.w0_2.f(1, 2, 3, 4, 5, 6, 7, 8)
                if (!isPreview) {
                    androidx.appcompat.widget.j_2.c(getAccentColor(context))
                }
                // In preview the primary color is not read from the context; the literal value is
                // used instead.
                h5_2.b(
                    text,
                    null,
                    if (isPreview) androidx.appcompat.widget.j_2.e(4294198070L)
                    else androidx.appcompat.widget.j_2.c(getPrimaryColor(context)),
                    0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131066
                )
            }
        }
    }

}
