package sc.stamp.briralix.template.ui.component

/**
 * Image placeholder
 *
 * Source of the placeholder painter of the point card image; yields null.
 */
object ImagePlaceholder : () -> Any? {
    /**
     * Always yields null and keeps no state.
     */
    override fun invoke(): Any? =
        null
}
