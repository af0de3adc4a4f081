/*
 * Renders one list row for a given index. It looks up the item, keeps a per-item click action,
 * passes both to OtherItemsContent.Item and then emits an l0_2.a call after the row. Change flags
 * from `$changed` and outerChanged decide whether the row is skipped and what flags Item receives.
 */
package app.navigation.action

import b0.l0_2
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.template.data.OtherItem
import sc.stamp.briralix.template.ui.others.OtherItemClickAction
import sc.stamp.briralix.template.ui.others.OtherItemsContent
import v.g1_2

internal class OthersItemsContent(
    /**
     * Items to display
     */
    val items: List<OtherItem>,
    val enabled: Boolean,
    val onClick: (OtherItem) -> Unit,
    val outerChanged: Int
) : Lambda<Unit>(4), Function4<w.f_2, Int, e0.h_2, Int, Unit> {
    override fun invoke(
        `$receiver`: w.f_2,
        index: Int,
        `$composer`: e0.h_2,
        `$changed`: Int
    ) {
        var `$dirty` = `$changed`
        // When the receiver bits of `$changed` are zero, `$dirty` gets 0b0100 if
        // `$composer`.F(`$receiver`) is true and 0b0010 if not.
        if ((`$changed` and 0b1110) == 0b0000) {
            `$dirty` = `$dirty` or if (`$composer`.F(`$receiver`)) 0b0100 else 0b0010
        }
        if ((`$changed` and 0b01110000) == 0b00000000) {
            // This does the same for index in bits 4–6: 32 when `$composer`.k(index) is true, 16
            // otherwise.
            `$dirty` = `$dirty` or if (`$composer`.k(index)) 0b00100000 else 0b00010000
        }
        // Skip recomposition when the inputs are unchanged
        if ((`$dirty` and 0x2db) == 146 && `$composer`.y()) {
            `$composer`.e()
        } else {
            // Throws IndexOutOfBoundsException if index lies outside items.
            val item = items[index]
            val modifier = g1_2.e(p0.h_2.a_2.W)
            `$composer`.f(511388516)
            val invalid = `$composer`.F(onClick) or `$composer`.F(item)
            var onItemClick = `$composer`.h()
            // The click action is rebuilt only when onClick or item is reported changed, or when
            // `$composer`.h() returns the e0.h_2.a_2.a sentinel. Otherwise the stored instance is
            // reused.
            if (invalid || onItemClick === e0.h_2.a_2.a) {
                onItemClick = OtherItemClickAction(onClick, item)
                `$composer`.w(onItemClick)
            }
            `$composer`.B()
            // With an outerChanged of 6 and a `$dirty` of 4, the flags are 48 or 0 or 0xc00 =
            // 3120.
            OtherItemsContent.Item(
                item,
                enabled,
                s.t_2.d(modifier, false, onItemClick as () -> Unit, 7),
                `$composer`,
                outerChanged shl 3 and 0x70 or ((`$dirty` and 0xe) shr 3 and 0xe or 0xc00),
                0
            )
            // Emitted after every row, the last one included.
            l0_2.a(g1_2.e(p0.h_2.a_2.W), 0L, 0.0f, 0.0f, `$composer`, 390, 10)
        }
    }
}
