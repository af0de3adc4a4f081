package sc.stamp.briralix.template.ui.component

import b0.a3_2
import b0.b3_2
import b0.z3_2

import e0.z1_2

import v.q0_2
import v.r0_2

/** Shows [content] in a dialog on a surface of [containerColor] with [contentPadding]. */
fun Dialog(
    modifier: p0.h_2?,
    containerColor: Long,
    contentPadding: q0_2?,
    content: (e0.h_2, Int) -> Unit,
    parentComposer: e0.h_2,
    changed: Int,
    defaults: Int
) {
    // Slots are modifier 0x70, containerColor 0x380, contentPadding 0x1c00 and content 0xe000.
    // Defaults bits 1, 2, 4 and 8 follow the same order.
    var dirty = changed
    var color = containerColor
    val composer = parentComposer.v(1825847933)
    val modifierDefaulted = defaults and 1
    var actualModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = (if (composer.F(modifier)) 32 else 16) or changed
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if ((defaults and 2) == 0 && composer.l(color)) 256 else 128)
    }
    val paddingDefaulted = defaults and 4
    var actualPadding = contentPadding
    if (paddingDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.F(contentPadding)) 2048 else 1024)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.n(content)) 16384 else 8192)
    }
    // This is the same test as in BulletText: four slots at 0b001 with bit 0 clear give 9360.
    if ((dirty and 0xb6d1) == 9360 && composer.y()) {
        composer.e()
    } else {
        composer.u0()
        if ((changed and 1) != 0 && !composer.Z()) {
            composer.e()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            actualModifier = if (modifierDefaulted != 0) p0.h_2.a_2.W else actualModifier
            if ((defaults and 2) != 0) {
                color = (composer.G(b0.v_2.a_5) as b0.u_2).k()
                // The theme color replaces the argument, so the color slot is cleared.
                dirty = dirty and 0x380.inv()
            }
            if (paddingDefaulted != 0) {
                val padding = 20f
                actualPadding = r0_2(padding, padding, padding, padding)
            }
        }
        composer.T()
        // color and actualModifier are vars. Copying them into vals fixes the values the lambda
        // sees.
        val surfaceColor = color
        val surfaceFlags = dirty
        val surfaceModifier = actualModifier
        val surfacePadding = actualPadding
        val dialogContent = { dialogComposer: e0.h_2, dialogChanged: Int ->
            if ((dialogChanged and 0xb) == 2 && dialogComposer.y()) {
                dialogComposer.e()
            } else {
                val contentColor = b0.v_2.b(surfaceColor, dialogComposer)
                val shape = (dialogComposer.G(b3_2.a_5) as a3_2).b
                z3_2.a(surfaceModifier, shape, surfaceColor, contentColor, null, 0.0f,
                        l0.b_2.b(dialogComposer, 377020432, DialogContentWrapper(surfacePadding, content, surfaceFlags)), dialogComposer,
                        ((surfaceFlags shr 3) and 0xe) or 0x180000 or (surfaceFlags and 0x380), 48)
            }
        }
        // 438 is 6 + 48 + 384, which puts 0b011 in each of the first three argument slots.
        f2.b_2.a({}, f2.q_2(7), l0.b_2.b(composer, -694514988, dialogContent), composer, 438, 0)
    }
    val scope: z1_2? = composer.V()
    if (scope != null) {
        val finalModifier = actualModifier
        val finalColor = color
        val finalPadding = actualPadding
        scope.d = { nextComposer: e0.h_2, _: Int ->
            Dialog(finalModifier, finalColor, finalPadding, content, nextComposer, androidx.activity.q_2.X0(changed or 1), defaults)
        }
    }
}
