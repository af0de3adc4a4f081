package sc.stamp.briralix.data

/**
 * Meta of GET home. The request asks for contents=top_banners,bottom_banners,mini_apps; the mini
 * apps are the list items, and the banners arrive here. Either list may be absent.
 */
data class Home(
    val topBanners: List<Banner>?,
    val bottomBanners: List<Banner>?
)
