/*
 * Two predicates on OriginalHomeMeta, each read from the meta's own fields with no other state.
 */
package app.home

import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.type.OriginalHomeCardType

/**
 * True only for a BARCODE card type with a non-null prireLio; either condition failing gives
 * false.
 */
fun OriginalHomeMeta.isPrireLioShown(): Boolean =
    cardType == OriginalHomeCardType.BARCODE && prireLio != null

/**
 * A null list and an empty list both give false.
 */
fun OriginalHomeMeta.hasTopBannerItems(): Boolean =
    !topBanners.isNullOrEmpty()
