/*
 * Callback that, for each new HomeWithMetaModel, replaces the fragment's RecyclerView item
 * decoration with one built from the model's meta.
 */
package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home3Fragment

class BannerBinder(private val fragment: Home3Fragment) : (HomeWithMetaModel) -> Unit {
    override fun invoke(value: HomeWithMetaModel) {
        // メタ情報に合わせて、アイテムの装飾を差し替える
        fragment.navigator?.also { navigator ->
            fragment.binding.recyclerView.removeItemDecoration(navigator)
        }
        val navigator = HomeItemDecoration4(value.meta)
        fragment.binding.recyclerView.addItemDecoration(navigator)
        // Remembering it lets the next call remove it first, so decorations do not pile up and add
        // their offsets twice.
        fragment.navigator = navigator
    }
}
