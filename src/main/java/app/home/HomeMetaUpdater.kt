/*
 * Replaces the fragment's recycler decoration each time new home data with metadata arrives. The
 * previous decoration, kept in navigator, is removed first, then a new one built from the metadata
 * is added and stored for the next call.
 */
package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home2Fragment

class HomeMetaUpdater(private val fragment: Home2Fragment) : (HomeWithMetaModel) -> Unit {
    override fun invoke(model: HomeWithMetaModel) {
        // remove previous itemDecoration.
        fragment.navigator?.let {
            // On the first call navigator is null, so nothing is removed.
            fragment.binding.recyclerView.removeItemDecoration(it)
        }

        // setup new itemDecoration.
        val homeItemDecoration = HomeItemDecoration2(model.meta)
        fragment.binding.recyclerView.addItemDecoration(homeItemDecoration)
        fragment.navigator = homeItemDecoration
    }

}
