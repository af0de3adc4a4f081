package app.shopify.webview

import android.content.Context
import androidx.compose.ui.platform.c2_2
import b0.h5_2
import com.meltenex.app.R
import kotlin.jvm.internal.Lambda
import theme.AppTypography
import theme.LocalAppTypography
import util.getAccentColor
import util.getPrimaryColor

/**
 * Label for the email field plus an OK label, each under its own integer.
 */
object EmailDialogComposables {

    @JvmField
    val emailFieldContent: l0.a_2 = l0.b_2.c(962815593, EmailLabel, false)

    @JvmField
    val emailOkButtonContent: l0.a_2 = l0.b_2.c(280599628, OkButton, false)

    /**
     * Email field label, drawn in the body style with the fifth value from i_2.a as its color.
     */
    object EmailLabel : Lambda<Unit>(2), Function2<e0.h_2, Int, Unit> {
        override fun invoke(composer: e0.h_2, changed: Int) {
            // Skip when the inputs are unchanged
            if ((changed and 0xb) == 2 && composer.y()) {
                composer.e()
            } else {
                val text = androidx.activity.r_2.K(R.string.label_input_email, composer)
                // Throws if the looked-up value is not an AppTypography.
                val style = (composer.G(LocalAppTypography) as AppTypography).body
                val context = composer.G(androidx.compose.ui.platform.r0_2.b_4) as Context
                val isPreview = composer.G(c2_2.a_5) as Boolean
                androidx.appcompat.widget.i_2.a(1)
                androidx.appcompat.widget.i_2.a(2)
                androidx.appcompat.widget.i_2.a(3)
                androidx.appcompat.widget.i_2.a(4)
                // Only this fifth result is kept; it becomes the label color.
                val labelColor = androidx.appcompat.widget.i_2.a(5)
                androidx.appcompat.widget.i_2.a(6)
                androidx.appcompat.widget.i_2.a(7)
                androidx.appcompat.widget.i_2.a(8)
                if (!isPreview) {
                    androidx.appcompat.widget.j_2.c(getAccentColor(context))
                }
                if (isPreview) {
                    androidx.appcompat.widget.j_2.e(4294198070L)
                } else {
                    androidx.appcompat.widget.j_2.c(getPrimaryColor(context))
                }
                // Text and style are the only non-default inputs, with labelColor merged into
                // style through p1.z_2.a.
                h5_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    p1.z_2.a(style, labelColor, 0L, null, null, 0L, null, null, 0L, 4194302), composer, 0, 0, 65534
                )
            }
        }
    }

    /**
     * Same body as the OK labels in the other dialogs, under this object's own integer.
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
