package sc.stamp.briralix.data.parameter.shopify

import com.google.gson.annotations.SerializedName as b_2

/**
 * マルチパストークン作成パラメータ
 */
data class MultipassTokenParameters(
    @field:b_2("return_to")
    val redirectUrl: String
)
