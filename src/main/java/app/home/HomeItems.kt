/*
 * Builds the ordered header rows of the home list from the model's meta and counts them with the
 * same rules, so a decoration can find the first row after them. buildHomeItems adds rows in this
 * order: prire card(s), brand group, top banners, shop branch banner. With a null meta both
 * functions give no rows.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.briralix.core.Briralix
import com.xwray.groupie.Group
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.HomeWithMetaModel

fun buildHomeItems(model: HomeWithMetaModel, listener: HomeViewModel): ArrayList<Group> {
    return ArrayList<Group>().also { items ->
        model.meta?.takeIf { it.isPrireLioShown() }?.let { meta ->
            if (Briralix.getAuthRepository().isLoggedIn) {
                // prireLio must be non-null whenever isPrireLioShown() is true, or !! throws. When
                // logged in, this adds two rows; when not, it adds one login row.
                items.add(PrireLioItem(meta.prireLio!!))
                items.add(HomeCommonPointItem(meta.prireLio!!.point))
            } else {
                items.add(PrireLioLoginItem(listener))
            }
        }
        model.meta?.takeIf { it.isBrandGroupVisible == true }?.let { meta ->
            items.add(
                HomeCommonBrandGroupItem(
                    listener = listener,
                    brandGroup = meta.brandGroup!!,
                    withElevation = !meta.isPrireLioShown()
                )
            )
        }
        model.meta?.takeIf { it.hasTopBannerItems() }?.let { meta ->
            items.add(
                TopBannersItem(
                    listener = listener,
                    banners = meta.topBanners!!,
                    attributes = meta.topBannerAttributes ?: OriginalHomeMeta.TopBannerAttributes.getDefault()
                )
            )
        }
        model.meta?.takeIf { it.shopBranchBanner != null }?.let { meta ->
            ShopBranchBannerItem(
                listener = listener,
                banner = meta.shopBranchBanner!!,
                withElevation = true
            ).also(items::add)
        }
    }
}

/**
 * Must use the same conditions as buildHomeItems, including the login check, or the decoration
 * offsets the wrong row.
 */
fun RecyclerView.countHomeItems(meta: OriginalHomeMeta?): Int {
    return meta?.run {
        var count = 0
        if (isPrireLioShown()) {
            count += if (Briralix.getAuthRepository().isLoggedIn) 2 else 1
        }
        if (isBrandGroupVisible) {
            count += 1
        }
        if (hasTopBannerItems()) {
            count += 1
        }
        if (shopBranchBanner != null) {
            count += 1
        }
        count
    } ?: 0
}
