package sc.stamp.briralix.template.ui.component

import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.platform.n3_2
import androidx.fragment.app.w0_2

import h1.c0_2

import v.q0_2

/** Lays out the dialog content in a box with [padding]. */
class DialogContentWrapper(
    val padding: q0_2?,
    val content: (e0.h_2, Int) -> Unit,
    val changedFlags: Int
) : (e0.h_2, Int) -> Unit {
    /**
     * changedFlags carries the Dialog's dirty value, and only its content slot is read here.
     */
    override fun invoke(composer: e0.h_2, changed: Int) {
        // This holds only when bit 1 is set and bits 0 and 3 are clear.
        if ((changed and 0xb) == 2 && composer.y()) {
            composer.e()
        } else {
            val modifier = androidx.activity.q_2.t0(p0.h_2.a_2.W, padding)
            // Box layout
            composer.f(733328855)
            val measurePolicy: c0_2 = v.h_2.c(p0.b_2.a_2.a, false, composer)
            composer.f(-1323940314)
            val density = composer.G(l1_2.e_4) as d2.c_2
            val layoutDirection = composer.G(l1_2.k_3) as d2.l_2
            val viewConfiguration = composer.G(l1_2.p_3) as n3_2
            val factory = j1.g_2.a_2.b_4
            val skippableContent = h1.r_2.b(modifier)
            if (composer.E() !is e0.d_2) {
                androidx.activity.q_2.f0()
            }
            composer.x()
            if (composer.q()) {
                composer.o(factory)
            } else {
                composer.r()
            }
            composer.D()
            androidx.activity.q_2.K0(composer, measurePolicy, j1.g_2.a_2.e_4)
            androidx.activity.q_2.K0(composer, density, j1.g_2.a_2.d_4)
            androidx.activity.q_2.K0(composer, layoutDirection, j1.g_2.a_2.f)
            w0_2.g(0, skippableContent, a.a_2.e(composer, viewConfiguration, j1.g_2.a_2.g, composer), composer, 2058660585)
            // Shifting by 12 moves the Dialog's content slot from 0xe000 into 0xe, the
            // first-argument slot of content.
            content(composer, (changedFlags shr 12) and 0xe)
            composer.B()
            composer.C()
            composer.B()
            composer.B()
        }
    }
}
