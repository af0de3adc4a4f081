package math

object Interpolation {
    /** The value at x of the line through (x0, y0) with the given slope. */
    fun interpolate(x: Float, x0: Float, slope: Float, y0: Float): Float = y0 + (x - x0) * slope
}
