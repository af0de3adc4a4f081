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

import v.x0_2

/** Draws [text] in a row, preceded by [bullet]. */
fun BulletText(
    text: String,
    modifier: p0.h_2?,
    bullet: String?,
    style: p1.z_2?,
    parentComposer: e0.h_2,
    changed: Int,
    defaults: Int
) {
    // Each parameter owns a three-bit slot in changed and dirty: text 0x70, modifier 0x380, bullet
    // 0x1c00, style 0xe000. A defaulted parameter gets 0b011 in its slot. Otherwise the slot
    // becomes 0b010 or 0b001 from the composer.F check.
    var dirty = changed
    val composer = parentComposer.v(-364633133)
    if ((defaults and 1) != 0) {
        dirty = changed or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = (if (composer.F(text)) 32 else 16) or changed
    }
    val modifierDefaulted = defaults and 2
    var actualModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.F(modifier)) 256 else 128)
    }
    val bulletDefaulted = defaults and 4
    var actualBullet = bullet
    if (bulletDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.F(bullet)) 2048 else 1024)
    }
    var actualStyle = style
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && composer.F(style)) 16384 else 8192)
    }
    // This passes only when bit 0 is clear and each slot has its low bit set and its high bit
    // clear. All four slots at 0b001 give 16 + 128 + 1024 + 8192 = 9360.
    if ((dirty and 0xb6d1) == 9360 && composer.y()) {
        composer.e()
    } else {
        composer.u0()
        // The re-invocation at the end sets bit 0 of changed, so on that path defaults are applied
        // only when composer.Z() returns true.
        if ((changed and 1) != 0 && !composer.Z()) {
            composer.e()
            if ((defaults and 8) != 0) {
                // Style came from its default, so its slot is cleared instead of reporting the
                // caller's value.
                dirty = dirty and 0xe000.inv()
            }
        } else {
            if (modifierDefaulted != 0) {
                actualModifier = p0.h_2.a_2.W
            }
            if (bulletDefaulted != 0) {
                actualBullet = "\u30fb"
            }
            if ((defaults and 8) != 0) {
                // Default style: 18sp with the themed text color
                val baseStyle = (composer.G(bh.b_2.b_4) as bh.d_2).i
                val fontSize = androidx.activity.q_2.Z(18)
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
                actualStyle = p1.z_2.a(baseStyle, color, 0L, null, null, 0L, null, null, fontSize, 4128766)
                // The computed default replaces the caller's style, so the style slot is dropped.
                dirty = dirty and 0xe000.inv()
            }
        }
        composer.T()
        // Row layout
        composer.f(693286680)
        val measurePolicy: c0_2 = x0_2.a(v.d_2.a, p0.b_2.a_2.d, composer)
        composer.f(-1323940314)
        val density = composer.G(l1_2.e_4) as d2.c_2
        val layoutDirection = composer.G(l1_2.k_3) as d2.l_2
        val viewConfiguration = composer.G(l1_2.p_3) as n3_2
        val factory = j1.g_2.a_2.b_4
        val skippableContent = h1.r_2.b(actualModifier)
        // This is 6 for any dirty. The modifier bits reach 0xe000 after the shifts and are then
        // masked off by 0x1c00.
        val contentFlags = (((((dirty shr 6) and 0xe) shl 3) and 0x70) shl 9) and 0x1c00 or 6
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
        // With contentFlags at 6, (6 shr 3) and 0x70 is 0.
        h0_2.c((contentFlags shr 3) and 0x70, skippableContent, d4.u_2.e(composer, viewConfiguration, j1.g_2.a_2.g, composer), composer, 2058660585)
        // Moves the style slot from 0xe000 up to 0x380000. Both text calls below share it because
        // they share actualStyle.
        val textFlags = (dirty shl 6) and 0x380000
        // (dirty shr 9) and 0xe brings the bullet slot 0x1c00 down to the first-argument position.
        h5_2.b(actualBullet, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, actualStyle, composer,
                (dirty shr 9) and 0xe, textFlags, 65534)
        // (dirty shr 3) and 0xe does the same for the text slot 0x70.
        h5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, actualStyle, composer,
                (dirty shr 3) and 0xe, textFlags, 65534)
        d4.b0_2.c(composer, false, true, false, false)
    }
    val scope: z1_2? = composer.V()
    if (scope != null) {
        // The re-invocation receives these resolved values rather than the raw arguments, with
        // defaults passed unchanged.
        val finalModifier = actualModifier
        val finalBullet = actualBullet
        val finalStyle = actualStyle
        scope.d = { nextComposer: e0.h_2, _: Int ->
            BulletText(text, finalModifier, finalBullet, finalStyle, nextComposer, androidx.activity.q_2.X0(changed or 1), defaults)
        }
    }
}

/** Draws each entry of [text] as a [BulletText] in a column. */
fun a0.g_2.BulletList(
    text: List<String>,
    modifier: p0.h_2?,
    bullet: String?,
    style: p1.z_2?,
    parentComposer: e0.h_2,
    changed: Int,
    defaults: Int
) {
    // Modifier and bullet defaults are resolved on every call here, and no slot flags are computed
    // for them.
    val composer = parentComposer.v(-840113376)
    val actualModifier = if ((defaults and 2) != 0) {
        p0.h_2.a_2.W
    } else {
        modifier
    }
    val actualBullet = if ((defaults and 4) != 0) {
        "\u30fb"
    } else {
        bullet
    }
    val actualStyle: p1.z_2?
    val dirty: Int
    if ((defaults and 8) != 0) {
        // Default style: 18sp with the themed text color
        val baseStyle = (composer.G(bh.b_2.b_4) as bh.d_2).i
        val fontSize = androidx.activity.q_2.Z(18)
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
        actualStyle = p1.z_2.a(baseStyle, color, 0L, null, null, 0L, null, null, fontSize, 4128766)
        // The style is the computed default, so its slot is cleared.
        dirty = changed and 0xe000.inv()
    } else {
        actualStyle = style
        dirty = changed
    }
    // Column layout
    composer.f(-483455358)
    val measurePolicy: c0_2 = v.n_2.a(v.d_2.c, p0.b_2.a_2.f, composer)
    composer.f(-1323940314)
    val density = composer.G(l1_2.e_4) as d2.c_2
    val layoutDirection = composer.G(l1_2.k_3) as d2.l_2
    val viewConfiguration = composer.G(l1_2.p_3) as n3_2
    val factory = j1.g_2.a_2.b_4
    val skippableContent = h1.r_2.b(actualModifier)
    // As in BulletText, this is 6 for any dirty, so the flag passed below is 0.
    val contentFlags = (((((dirty shr 6) and 0xe) shl 3) and 0x70) shl 9) and 0x1c00 or 6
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
    skippableContent.f0(d4.u_2.e(composer, viewConfiguration, j1.g_2.a_2.g, composer), composer, (contentFlags shr 3) and 0x70)
    composer.f(2058660585)
    composer.f(-1809307268)
    // An empty list leaves the column with no children.
    for (line in text) {
        // Bullet and style hold the same positions in both functions, so their slots pass through
        // unshifted and the text slot is left 0. Defaults 2 makes BulletText use its own default
        // in place of the null modifier.
        sc.stamp.briralix.template.ui.component.BulletText(line, null, actualBullet, actualStyle, composer, (dirty and 0x1c00) or 6 or (dirty and 0xe000), 2)
    }
    d4.b0_2.c(composer, false, false, true, false)
    composer.S(false)
    val scope: z1_2? = composer.V()
    if (scope != null) {
        scope.d = { nextComposer: e0.h_2, _: Int ->
            BulletList(text, actualModifier, actualBullet, actualStyle, nextComposer, androidx.activity.q_2.X0(changed or 1), defaults)
        }
    }
}
