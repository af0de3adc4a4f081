/*
 * Forwards each link it receives unchanged to the wrapped onLinkClick callback.
 */
package app.home

import sc.stamp.briralix.data.OriginalHomeMeta

class BrandLinkClickHandler(
    val onLinkClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit
) : (OriginalHomeMeta.BrandGroup.Link) -> Unit {

    override fun invoke(link: OriginalHomeMeta.BrandGroup.Link) = onLinkClick(link)
}
