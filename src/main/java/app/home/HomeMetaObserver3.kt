package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home1Fragment

class HomeMetaObserver3(
  private val fragment: Home1Fragment,
) : Function1<HomeWithMetaModel, Unit> {
    override fun invoke(data: HomeWithMetaModel) {
        // Any previous instance goes to Y before being replaced, so only the latest is kept.
        fragment.adapter?.let {
            fragment.binding.list.Y(it)
        }
        val newAdapter = HomeItemDecoration7(data.meta)
        fragment.binding.list.g(newAdapter)
        fragment.adapter = newAdapter
    }
}
