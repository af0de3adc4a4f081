/*
 * Adds referralUrl to app-item list responses; it gives the link of the last item whose type is
 * REFERRAL.
 */
@file:JvmName("ListAndMetaResponseKt")

package sc.stamp.briralix.data.base

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.type.AppItemType

/**
 * last() throws NoSuchElementException when no item has type REFERRAL. An item without links
 * yields an empty string.
 */
val ListAndMetaResponse<AppItem, TemplateAppMeta>.referralUrl
    get() = data.filter { it.attributes.type == AppItemType.REFERRAL }
        .map { it.link }
        .last()
