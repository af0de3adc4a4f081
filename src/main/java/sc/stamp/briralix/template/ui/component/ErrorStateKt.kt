package sc.stamp.briralix.template.ui.component

import android.content.Context

import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.platform.n3_2
import androidx.compose.ui.platform.r0_2

import b0.h5_2

import ca.h0_2

import e0.z1_2

import h1.c0_2

import v.g1_2

/** Shows [errorMessage] with a retry button that calls [onRequestRefresh]. */
fun ErrorState(
    errorMessage: String,
    onRequestRefresh: () -> Unit,
    modifier: p0.h_2?,
    parentComposer: e0.h_2,
    changed: Int,
    defaults: Int
) {
    // Slots are errorMessage 0x70, onRequestRefresh 0x380 and modifier 0x1c00. Defaults bits 1, 2
    // and 4 follow the same order.
    var dirty = changed
    val composer = parentComposer.v(376989124)
    if ((defaults and 1) != 0) {
        dirty = changed or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = (if (composer.F(errorMessage)) 32 else 16) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.n(onRequestRefresh)) 256 else 128)
    }
    val modifierDefaulted = defaults and 4
    var actualModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.F(modifier)) 2048 else 1024)
    }
    // 1168 is 16 + 128 + 1024: all three slots at 0b001 with bit 0 clear.
    if ((dirty and 0x16d1) == 1168 && composer.y()) {
        composer.e()
    } else {
        // The caller's modifier reaches only the column. The message, the element between message
        // and button, and the button each start from this base.
        val baseModifier = p0.h_2.a_2.W
        if (modifierDefaulted != 0) {
            actualModifier = baseModifier
        }
        val arrangement = v.d_2.e
        // The same 20 goes to the column modifier and to the modifier built between message and
        // button.
        val spacing = 20f
        val paddedModifier = androidx.activity.q_2.w0(actualModifier, spacing, 0.0f, 2)
        // Column layout
        composer.f(-483455358)
        val measurePolicy: c0_2 = v.n_2.a(arrangement, p0.b_2.a_2.f, composer)
        composer.f(-1323940314)
        val density = composer.G(l1_2.e_4) as d2.c_2
        val layoutDirection = composer.G(l1_2.k_3) as d2.l_2
        val viewConfiguration = composer.G(l1_2.p_3) as n3_2
        val factory = j1.g_2.a_2.b_4
        val skippableContent = h1.r_2.b(paddedModifier)
        if (composer.a !is e0.d_2) {
            androidx.activity.q_2.f0()
        }
        composer.x()
        if (composer.L) {
            composer.o(factory)
        } else {
            composer.r()
        }
        composer.x = false
        androidx.activity.q_2.K0(composer, measurePolicy, j1.g_2.a_2.e_4)
        androidx.activity.q_2.K0(composer, density, j1.g_2.a_2.d_4)
        androidx.activity.q_2.K0(composer, layoutDirection, j1.g_2.a_2.f)
        h0_2.c(0, skippableContent, d4.u_2.e(composer, viewConfiguration, j1.g_2.a_2.g, composer), composer, 2058660585)
        // Message style: themed text color, centered
        val baseStyle = (composer.G(bh.b_2.a_5) as bh.c_2).a
        val context = composer.G(r0_2.b_4) as Context
        val inspectionMode = composer.G(c2_2.a_5) as Boolean
        val color = androidx.appcompat.widget.i_2.d(1, 2, 3, 4, 5, 6, 7, 8)
        if (!inspectionMode) {
            androidx.appcompat.widget.j_2.c(dh.f_2.d(context))
        }
        if (inspectionMode) {
            androidx.appcompat.widget.j_2.e(4294198070L)
        } else {
            androidx.appcompat.widget.j_2.c(dh.f_2.c(context))
        }
        val messageStyle = p1.z_2.a(baseStyle, color, 0L, null, null, 0L, null, a2.h_2(3), 0L, 4177918)
        h5_2.b(errorMessage, g1_2.e(baseModifier), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
                ((dirty shr 3) and 0xe) or 0x30, 0, 65532)
        androidx.activity.q_2.j(g1_2.f(baseModifier, spacing), composer, 6)
        val retryLabel = androidx.activity.r_2.K(com.meltenex.app.R.string.button_retry, composer)
        val buttonStyle = (composer.G(bh.b_2.b_4) as bh.d_2).m
        a0.g_2.l0.ActionButton(retryLabel, onRequestRefresh, g1_2.e(baseModifier), buttonStyle, false, composer,
                (dirty and 0x380) or 0xc06, 16)
        d4.b0_2.c(composer, false, true, false, false)
    }
    val scope: z1_2? = composer.V()
    if (scope != null) {
        val finalModifier = actualModifier
        scope.d = { nextComposer: e0.h_2, _: Int ->
            ErrorState(errorMessage, onRequestRefresh, finalModifier, nextComposer, androidx.activity.q_2.X0(changed or 1), defaults)
        }
    }
}
