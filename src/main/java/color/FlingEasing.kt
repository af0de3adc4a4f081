/*
 * Precomputes a curve as a 101-entry table and answers, for a progress value, the curve's height
 * and slope. The init block fills lookupTable once, when the object is first used.
 * computeFlingResult then reads two neighbouring entries and derives the local slope between them.
 */
package color

import kotlin.math.abs
import math.Interpolation

object FlingEasing {
   /** Eased positions sampled at 101 evenly spaced points, found by bisecting the curve. */
   val lookupTable: FloatArray = FloatArray(101)

   fun computeFlingResult(value: Float): FlingResult {
      // Scales progress to table steps, so 0.255 becomes 25.5, floor is 25 and the segment runs
      // from 0.25 to 0.26. toInt truncates toward zero, so −0.01 or lower gives a negative index
      // and the read throws.
      val interpolation = value * 100

      val floor = interpolation.toInt()
      val distanceCoefficient: Float
      val velocityCoefficient: Float
      if (floor < 100) {
         val fraction1 = floor / 100F
         val f1 = lookupTable[floor]
         val fraction2 = (floor + 1) / 100F
         val f2 = lookupTable[floor + 1]
         velocityCoefficient = (f2 - f1) / (fraction2 - fraction1)
         distanceCoefficient = Interpolation.interpolate(value, fraction1, velocityCoefficient, f1)
      } else {
         distanceCoefficient = 1.0F
         velocityCoefficient = 0.0F
      }

      return FlingResult(distanceCoefficient, velocityCoefficient)
   }

   data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)

   init {
      val slopeTable = FloatArray(101)
      /**
       * lowX is not reset between samples. The targets rise with i, so the previous solution stays
       * a valid lower bound.
       */
      var lowX = 0.0F
      var lowY = 0.0F
      for (i in 0..99) {
         val x = i / 100.0F
         var guess: Float
         var oneMinusGuess: Float
         var coefficient: Float
         var cube: Float
         var highX = 1.0F
         while (true) {
            guess = lowX + (highX - lowX) / 2.0F
            oneMinusGuess = 1.0F - guess
            coefficient = guess * 3.0F * oneMinusGuess
            cube = guess * guess * guess
            // x of a cubic Bézier from 0 to 1 with inner x controls 0.175 and 0.35.
            val guessX = (guess * 0.35000002F + oneMinusGuess * 0.175F) * coefficient + cube
            if (abs(guessX - x) < 1e-5) {
               break
            }
            if (guessX > x) {
               highX = guess
            } else {
               lowX = guess
            }
         }
         // Height at the solved t, with inner y controls 0.5 and 1.0.
         lookupTable[i] = (oneMinusGuess * 0.5F + guess) * coefficient + cube

         var highY = 1.0F
         while (true) {
            guess = lowY + (highY - lowY) / 2.0F
            oneMinusGuess = 1.0F - guess
            coefficient = guess * 3.0F * oneMinusGuess
            cube = guess * guess * guess
            val guessX = (oneMinusGuess * 0.5F + guess) * coefficient + cube
            if (abs(guessX - x) < 1e-5) {
               break
            }
            if (guessX > x) {
               highY = guess
            } else {
               lowY = guess
            }
         }
         slopeTable[i] = (guess * 0.35000002F + oneMinusGuess * 0.175F) * coefficient + cube
      }
      slopeTable[100] = 1.0F
      /**
       * The loop stops at 99, so the end point is set here directly.
       */
      lookupTable[100] = 1.0F
   }
}
