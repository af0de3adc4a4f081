/*
 * Lists social login providers; Gson maps LINE to and from "line".
 */
package sc.stamp.briralix.data.shopify.social_plus

import com.google.gson.annotations.SerializedName as b_2

enum class SocialPlusProvider {
    @b_2("line")
    LINE
}
