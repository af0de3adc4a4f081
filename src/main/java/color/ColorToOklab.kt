/*
 * Turns a Color into a four-component animation vector. It converts the color to CIE XYZ, maps
 * those three values through Oklab.rgbToLms, takes the cube root of each result and stores alpha
 * first.
 */
package color

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

object ColorToOklab : (Color) -> AnimationVector4D {
   override fun invoke(c: Color): AnimationVector4D {
      val oklabNonlinearLms = c
         .convert(ColorSpaces.CieXyz)
         .run {
            val r = this.red
            val g = this.green
            val b = this.blue

            val l: Float
            val a: Float
            val m: Float

            val k = Oklab.rgbToLms
            val v = (1.0f / 3.0f).toDouble()
            l = Math.pow((Oklab.transformChannel(0, r, g, b, k)).toDouble(), v).toFloat()
            a = Math.pow((Oklab.transformChannel(1, r, g, b, k)).toDouble(), v).toFloat()
            m = Math.pow((Oklab.transformChannel(2, r, g, b, k)).toDouble(), v).toFloat()

            // Order is alpha, then the three cube-rooted values. OklabToColor reads v1 as alpha
            // and cubes v2 to v4 back.
            AnimationVector4D(c.alpha, l, a, m)
         }

      return oklabNonlinearLms
   }
}
