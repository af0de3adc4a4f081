/*
 * Groups a mini app's shop card id, name, icon and two banners.
 */
package sc.stamp.briralix.data

data class MiniAppMeta (val shopCardId: String, val miniAppName: String, val icon: String,
                   val headerBanner: Banner, val footerBanner: Banner){}
