package sc.stamp.briralix.template.ui.component

/**
 * Article image placeholder
 *
 * Source of the placeholder painter of the article image; yields null.
 */
object ArticleImagePlaceholder : () -> Any? {
    /**
     * Always yields null and keeps no state.
     */
    override fun invoke(): Any? =
        null
}
