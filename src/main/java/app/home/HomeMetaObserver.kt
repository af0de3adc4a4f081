/*
 * Each time a new model arrives, it removes the decoration kept in fragment.adapter from the list,
 * adds a new decoration built from the model's meta, and stores it there so the next call can
 * remove it.
 */
package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home5Fragment

class HomeMetaObserver(
    val fragment: Home5Fragment
) : (HomeWithMetaModel) -> Unit {
    override fun invoke(model: HomeWithMetaModel) {
        fragment.adapter?.let { fragment.binding.list.removeItemDecoration(it) }
        HomeItemDecoration3(model.meta).also {
            fragment.binding.list.addItemDecoration(it)
            fragment.adapter = it
        }
    }
}
