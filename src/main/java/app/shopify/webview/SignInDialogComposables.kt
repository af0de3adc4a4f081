package app.shopify.webview

import android.content.Context
import androidx.compose.ui.platform.c2_2
import b0.h5_2
import com.meltenex.app.R
import kotlin.jvm.internal.Lambda
import util.getAccentColor
import util.getPrimaryColor

/**
 * Holds three content entries. Each pairs its own fixed integer with one of the objects below, and
 * no two entries here share an integer.
 */
object SignInDialogComposables {

    @JvmField
    val okButtonContent: l0.a_2 = l0.b_2.c(-909665942, OkButton, false)

    @JvmField
    val promoSuccessContent: l0.a_2 = l0.b_2.c(-1486619599, PromoSuccessMessage, false)

    @JvmField
    val okButtonContentAlt: l0.a_2 = l0.b_2.c(272566793, OkButtonAlt, false)

    /**
     * Draws the OK label in the primary color, or in a fixed literal value while in preview.
     */
    object OkButton : Lambda<Unit>(3), Function3<v.z0_2, e0.h_2, Int, Unit> {
        override fun invoke(scope: v.z0_2, composer: e0.h_2, changed: Int) {
            // Skip when the inputs are unchanged
            if ((changed and 0x51) == 16 && composer.y()) {
                composer.e()
            } else {
                val text = androidx.activity.r_2.K(R.string.button_ok, composer)
                // Both casts throw if the looked-up values are not a Context and a Boolean.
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

    /**
     * Shows the promo code success text. It takes no scope argument, so its mask is 0xb rather
     * than 0x51.
     */
    object PromoSuccessMessage : Lambda<Unit>(2), Function2<e0.h_2, Int, Unit> {
        override fun invoke(composer: e0.h_2, changed: Int) {
            // Skip when the inputs are unchanged
            if ((changed and 0xb) == 2 && composer.y()) {
                composer.e()
            } else {
                h5_2.b(
                    androidx.activity.r_2.K(R.string.message_promo_code_success, composer), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
        }
    }

    /**
     * Same body as OkButton, but registered under a different integer.
     */
    object OkButtonAlt : Lambda<Unit>(3), Function3<v.z0_2, e0.h_2, Int, Unit> {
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
