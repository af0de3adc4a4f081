/*
 * Predicate that reports a HomeWithMetaModel as empty when its wrapped value is empty.
 */
package app.home

import sc.stamp.briralix.template.model.HomeWithMetaModel

object HomeWithMetaIsEmptyPredicate : (HomeWithMetaModel) -> Boolean {
    override fun invoke(value: HomeWithMetaModel): Boolean {
        return value.value.isEmpty()
    }
}
