/*
 * Callback for new home meta that replaces the RecyclerView decoration: the one stored in adapter
 * is removed so offsets don't add up, then a HomeGridItemDecoration built from the meta is added
 * and stored.
 */
package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home4Fragment

class Home4MetaUpdater(private val fragment: Home4Fragment) :
    (HomeWithMetaModel) -> Unit {
    override fun invoke(meta: HomeWithMetaModel) {
        fragment.adapter?.let {
            fragment.binding.recyclerView.removeItemDecoration(it)
        }
        val adapter = HomeGridItemDecoration(meta.meta)
        fragment.binding.recyclerView.addItemDecoration(adapter)
        fragment.adapter = adapter
    }
}
