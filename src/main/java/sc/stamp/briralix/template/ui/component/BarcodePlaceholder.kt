package sc.stamp.briralix.template.ui.component

/**
 * Barcode placeholder
 *
 * Source of the placeholder painter of the barcode image; yields null.
 */
object BarcodePlaceholder : () -> Any? {
    /**
     * Always yields null and keeps no state.
     */
    override fun invoke(): Any? =
        null
}
