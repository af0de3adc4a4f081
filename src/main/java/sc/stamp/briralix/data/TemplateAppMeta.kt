package sc.stamp.briralix.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Meta of GET tmpl/mini_apps/{id}/mini_app_items: the app-wide template settings that
 * TemplateAppMetaRepository stores (the referral URL is not here; it comes from the REFERRAL item's
 * link, see ListAndMetaResponseKt.referralUrl).
 *
 * shopify and veldeNor are null when that EC is not connected. The stores-EC block is named
 * "stores_ec" in the API, like the tmpl/stores_ec/ paths and the stores_ec_* preference keys.
 */
@Parcelize
data class TemplateAppMeta(
    val termsUrl: String?,
    val privacyPolicyUrl: String?,
    val logoUrl: String?,
    val navigationBar: NavigationBar?,
    val checkCameraPermission: Boolean,
    val needsInputPromoCode: Boolean,
    val needsLoadPhysicalCard: Boolean,
    val shopify: ShopifyMeta?,
    @SerializedName("stores_ec") val veldeNor: VeldeNorMeta?
) : Parcelable
