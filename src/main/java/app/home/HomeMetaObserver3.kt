package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home1Fragment

class HomeMetaObserver3(
  private val fragment: Home1Fragment,
) : Function1<HomeWithMetaModel, Unit> {
    override fun invoke(data: HomeWithMetaModel) {
        // Any previous instance is removed before being replaced, so only the latest is kept.
        fragment.adapter?.let {
            fragment.binding.mList.removeItemDecoration(it)
        }
        val newAdapter = HomeItemDecoration6(data.meta)
        fragment.binding.mList.addItemDecoration(newAdapter)
        fragment.adapter = newAdapter
    }
}
