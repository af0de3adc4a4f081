/*
 * On each HomeWithMetaModel, replaces the fragment list's item decoration with one built from
 * model.meta, keeping it in fragment.navigator so the next call can remove it first.
 */
package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home6Fragment

class HomeMetaObserver2(val fragment: Home6Fragment) : Function1<HomeWithMetaModel, kotlin.Unit> {
    override fun invoke(model: HomeWithMetaModel) {
        // Swap the previous decoration for one built from the new meta
        fragment.navigator?.apply {
            fragment.binding.mList.removeItemDecoration(this)
        }

        val newNavigator = HomeItemDecoration5(model.meta)
        fragment.binding.mList.addItemDecoration(newNavigator)
        fragment.navigator = newNavigator
    }
}
