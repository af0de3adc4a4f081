/*
 * Refresh listener that ignores its Boolean argument and only recomputes banner visibility.
 */
package app.home

class HomeRefreshCallback(private val homeViewModel: HomeViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        homeViewModel.updateBannerVisibility()
    }
}
