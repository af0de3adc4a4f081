/*
 * Defines two composable lambdas, each built through l0.b_2.c with a fixed numeric key and false
 * as the last argument: promoCodeLabel shows the enter-promo-code string and okButtonLabel shows
 * the OK string. Both get a Context and a Boolean, isSystemDarkTheme, out of `$composer` by cast,
 * and both pass their text to h5_2.b. When their `$changed` mask test passes and `$composer`.y()
 * returns true, they call only `$composer`.e() and build nothing.
 */
package app.navigation.action

import android.content.Context
import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.r0_2
import androidx.fragment.app.w0_2
import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor
import briralix.theme.BriralixLocals
import briralix.theme.BriralixTypography
import b0.h5_2
import com.meltenex.app.R
import v.z0_2

@Suppress("unused", "ObjectPropertyName")
public object OthersComposables {
    /**
     * Takes only `$composer` and `$changed`. The skip test keeps bits 0, 1 and 3 (mask 0xb), so a
     * `$changed` of 2 or 6 passes it and 3 does not.
     */
    val promoCodeLabel: l0.a_2 = l0.b_2.c(
        1367512682,
        { `$composer`: e0.h_2, `$changed`: Int ->
            if ((`$changed` and 0xb) == 2 && `$composer`.y()) {
                `$composer`.e()
            } else {
                val text = androidx.activity.r_2.K(R.string.label_enter_promo_code, `$composer`)
                // The cast fails if LocalTypography provides anything other than
                // BriralixTypography.
                val style = (`$composer`.G(BriralixLocals.LocalTypography) as BriralixTypography).body
                // Cast to Context, which feeds getPrimaryColor and getAccentColor below; a value
                // of any other type throws ClassCastException.
                val context = `$composer`.G(r0_2.b_4) as Context
                val isSystemDarkTheme = `$composer`.G(c2_2.a_5) as Boolean
                androidx.appcompat.widget.i_2.a(1)
                androidx.appcompat.widget.i_2.a(2)
                androidx.appcompat.widget.i_2.a(3)
                androidx.appcompat.widget.i_2.a(4)
                val textColor = androidx.appcompat.widget.i_2.a(5)
                androidx.appcompat.widget.i_2.a(6)
                androidx.appcompat.widget.i_2.a(7)
                androidx.appcompat.widget.i_2.a(8)
                if (!isSystemDarkTheme) {
                    androidx.appcompat.widget.j_2.c(context.getPrimaryColor())
                }
                if (isSystemDarkTheme) {
                    androidx.appcompat.widget.j_2.e(4294198070L)
                } else {
                    androidx.appcompat.widget.j_2.c(context.getAccentColor())
                }
                // textColor goes to p1.z_2.a along with the body style, and that result is the
                // style argument here. The third argument stays 0L, unlike okButtonLabel, which
                // passes its color there directly.
                h5_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    p1.z_2.a(style, textColor, 0L, null, null, 0L, null, null, 0L, 4194302),
                    `$composer`, 0, 0, 65534
                )
            }
        },
        false
    )

    /**
     * Its lambda takes an extra z0_2 receiver that is never read. The skip test masks 0x51 (bits
     * 0, 4 and 6) and needs exactly 16, so 16 or 18 passes and 17 does not.
     */
    val okButtonLabel: l0.a_2 = l0.b_2.c(
        1450324252,
        { _: z0_2, `$composer`: e0.h_2, `$changed`: Int ->
            if ((`$changed` and 0x51) == 16 && `$composer`.y()) {
                `$composer`.e()
            } else {
                val text = androidx.activity.r_2.K(R.string.button_ok, `$composer`)
                val context = `$composer`.G(r0_2.b_4) as Context
                val isSystemDarkTheme = `$composer`.G(c2_2.a_5) as Boolean
                w0_2.f(1, 2, 3, 4, 5, 6, 7, 8)
                if (!isSystemDarkTheme) {
                    androidx.appcompat.widget.j_2.c(context.getPrimaryColor())
                }
                // The color argument is the fixed constant through j_2.e when isSystemDarkTheme is
                // true, and the context's accent color through j_2.c otherwise. No style is
                // passed.
                h5_2.b(
                    text, null,
                    if (isSystemDarkTheme) androidx.appcompat.widget.j_2.e(4294198070L)
                    else androidx.appcompat.widget.j_2.c(context.getAccentColor()),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    `$composer`, 0, 0, 131066
                )
            }
        },
        false
    )
}
