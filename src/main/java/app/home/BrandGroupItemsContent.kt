/*
 * Draws one brand link per list index: it adds a gap before every link except the first, keeps one
 * click handler built around onLinkClick, and lays out the link at the brand group's image aspect
 * ratio.
 */
package app.home

import sc.stamp.briralix.data.OriginalHomeMeta

class BrandGroupItemsContent(
    val items: List<OriginalHomeMeta.BrandGroup.Link>,
    val onLinkClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
    changed: Int,
    val brandGroup: OriginalHomeMeta.BrandGroup
) : (w.f_2, Int, e0.h_2, Int) -> Unit {
    override fun invoke(
        items: w.f_2,
        index: Int,
        composer: e0.h_2,
        changed: Int
    ) {
        // Mark which arguments changed since the last composition
        var dirty = changed
        // The items state goes in bits 0xe (4 when composer.F returns true, 2 otherwise) and the
        // index state goes in bits 0x70 (32 or 16). Each is computed only when changed leaves
        // those bits clear.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.F(items)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.k(index)) 32 else 16)
        }
        // 146 is 0x92, which means bits 2 and 16 plus bit 128 from changed; both checks above
        // returned false.
        if ((dirty and 0x2db) == 146 && composer.y()) {
            composer.e()
        } else {
            // This reads the list held by this object, not the items parameter; the parameter has
            // a different type and shares the name. index must be below items.size.
            val link = this@BrandGroupItemsContent.items[index]
            composer.f(-28020071)
            if (index != 0) {
                // Gap between links
                androidx.activity.q_2.j(v.g1_2.i(12), composer, 6)
            }
            composer.B()
            // Remember the click handler for the current callback
            composer.f(1157296644)
            val clickChanged = composer.F(onLinkClick)
            var linkClick = composer.h()
            // A new handler is built and given to composer.w only when onLinkClick changed or
            // composer.h() returns the sentinel; otherwise the stored handler is used again.
            if (clickChanged || linkClick === e0.h_2.a_2.a) {
                linkClick = BrandLinkClickHandler(onLinkClick)
                composer.w(linkClick)
            }
            composer.B()
            BrandGroupComposables.BrandLink(
                link,
                linkClick as (OriginalHomeMeta.BrandGroup.Link) -> Unit,
                androidx.activity.q_2.u(p0.h_2.a_2.W, brandGroup.imageSize.aspectRatio, true),
                composer,
                3080,
                0
            )
        }
    }
}
