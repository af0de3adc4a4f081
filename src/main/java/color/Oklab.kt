/*
 * Keeps the two 3×3 matrices used to move between CIE XYZ and the cube-rooted space of the
 * animation vector. It also has a factory that pairs ColorToOklab with an OklabToColor for a
 * chosen color space as a Compose TwoWayConverter.
 */
package color

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

object Oklab {

   val oklabColorSpace: (ColorSpace) -> TwoWayConverter<Color, AnimationVector4D> = OklabColorSpaceProvider

   val rgbToLms: FloatArray = floatArrayOf(
      0.80405736F,
      0.026893456F,
      0.04586542F,
      0.3188387F,
      0.9319606F,
      0.26299807F,
      -0.11419419F,
      0.05105356F,
      0.83999807F
   )

   val lmsToRgb: FloatArray = floatArrayOf(
      1.2485008F,
      -0.032856926F,
      -0.057883114F,
      -0.48331892F,
      1.1044513F,
      -0.3194066F,
      0.19910365F,
      -0.07159331F,
      1.202023F
   )

   /**
    * Matrices are stored column by column, so output row i reads m[i], m[i+3] and m[i+6]. For i =
    * 1 with rgbToLms that is 0.026893456x + 0.9319606y + 0.05105356z, and i must be 0 to 2.
    */
   fun transformChannel(i: Int, x: Float, y: Float, z: Float, m: FloatArray): Float {
      return x * m[i] + y * m[i + 3] + z * m[i + 6]
   }

   /** Creates a converter between colors in the given color space and Oklab vectors. */
   object OklabColorSpaceProvider : (ColorSpace) -> TwoWayConverter<Color, AnimationVector4D> {
      override fun invoke(colorSpace: ColorSpace): TwoWayConverter<Color, AnimationVector4D> {
         val toColor = OklabToColor(colorSpace)
         return TwoWayConverter(ColorToOklab, toColor)
      }
   }
}
