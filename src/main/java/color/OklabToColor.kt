/*
 * Reverses ColorToOklab. It cubes v2 to v4, maps them through Oklab.lmsToRgb into CIE XYZ, then
 * converts the result into the color space given to the constructor, taking alpha from v1.
 */
package color

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

class OklabToColor(private val colorSpace: ColorSpace) : (AnimationVector4D) -> Color {
   override fun invoke(c: AnimationVector4D): Color {
      val r: Float
      val g: Float
      val b: Float

      val x = c.v2
      val y = c.v3
      val z = c.v4

      val lin_l = Math.pow(x.toDouble(), 3.0)
      val lin_a = Math.pow(y.toDouble(), 3.0)
      val lin_b = Math.pow(z.toDouble(), 3.0)

      val k = Oklab.lmsToRgb
      r = Oklab.transformChannel(0, lin_l.toFloat(), lin_a.toFloat(), lin_b.toFloat(), k)
      g = Oklab.transformChannel(1, lin_l.toFloat(), lin_a.toFloat(), lin_b.toFloat(), k)
      b = Oklab.transformChannel(2, lin_l.toFloat(), lin_a.toFloat(), lin_b.toFloat(), k)

      // Interpolated vectors can leave the valid range, so the XYZ values held in r, g and b are
      // clamped to −2..2 and alpha to 0..1 before the Color is built. An alpha of 1.2, for
      // example, becomes 1.0.
      return Color(
         r.coerceIn(-2.0F, 2.0F),
         g.coerceIn(-2.0F, 2.0F),
         b.coerceIn(-2.0F, 2.0F),
         c.v1.coerceIn(0.0F, 1.0F),
         ColorSpaces.CieXyz
      ).convert(colorSpace)
   }
}
