/*
 * Defines an older set of text styles in which every style copies a base style colored with
 * palette slot 1 and varies only font size and, for the names ending in B, bold weight.
 */
package briralix.theme

import androidx.compose.ui.text.TextStyle as z_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Defaults are built from base and baseBold, so passing a different base, such as one with another
 * color, carries into every default style. For example, heroB is 24sp bold built from base, and
 * shapeButton is 14sp built from baseBold.
 */
data class DeprecatedBriralixTypography(
    val base: z_2 = z_2(color = BriralixColorTheme.palette(1)),
    val baseBold: z_2 = base.copy(fontWeight = FontWeight.Bold),
    val heroB: z_2 = base.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold),

    val titlePrimaryR: z_2 = base.copy(fontSize = 18.sp),
    val titleSecondaryR: z_2 = base.copy(fontSize = 16.sp),
    val titleTertiaryR: z_2 = base.copy(fontSize = 14.sp),
    val bodyPrimaryR: z_2 = base.copy(fontSize = 14.sp),
    val bodySecondaryR: z_2 = base.copy(fontSize = 13.sp),
    val bodyTertiaryR: z_2 = base.copy(fontSize = 12.sp),
    val captionR: z_2 = base.copy(fontSize = 12.sp),
    val bottomMenuR: z_2 = base.copy(fontSize = 10.sp),

    val titlePrimaryB: z_2 = baseBold.copy(fontSize = 18.sp),
    val titleSecondaryB: z_2 = baseBold.copy(fontSize = 16.sp),
    val titleTertiaryB: z_2 = baseBold.copy(fontSize = 14.sp),
    val bodyPrimaryB: z_2 = baseBold.copy(fontSize = 14.sp),
    val bodySecondaryB: z_2 = baseBold.copy(fontSize = 13.sp),
    val bodyTertiaryB: z_2 = baseBold.copy(fontSize = 12.sp),
    val captionB: z_2 = baseBold.copy(fontSize = 12.sp),
    val bottomMenuB: z_2 = baseBold.copy(fontSize = 10.sp),

    // Button label
    val shapeButton: z_2 = baseBold.copy(fontSize = 14.sp),
)
