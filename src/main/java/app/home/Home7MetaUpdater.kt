/*
 * Callback for new home meta that replaces the RecyclerView decoration: the one kept in navigator
 * is removed so offsets don't add up, then a new HomeItemDecoration is added and kept.
 */
package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home7Fragment

class Home7MetaUpdater(private val fragment: Home7Fragment) :
    (HomeWithMetaModel) -> Unit {
    override fun invoke(meta: HomeWithMetaModel) {
        fragment.navigator?.let {
            fragment.binding.recyclerView.removeItemDecoration(it)
        }
        val navigator = HomeItemDecoration(meta.meta)
        fragment.binding.recyclerView.addItemDecoration(navigator)
        fragment.navigator = navigator
    }
}
