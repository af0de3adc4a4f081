/*
 * Observer callback that mirrors a refreshing flag onto the fragment's pull-to-refresh indicator.
 */
package app.veldenor.webview

import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

class VeldeNorRefreshLambda(
    private val fragment: VeldeNorWebViewFragment
): (Boolean) -> Unit {
    override fun invoke(isRefreshing: Boolean) {
        fragment.binding.refreshLayout.isRefreshing = isRefreshing
    }
}
