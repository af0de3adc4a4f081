/*
 * Holds a set of text styles: each regular style gets a font size, line height and letter spacing,
 * and is paired with a bold variant derived from it.
 */
package briralix.theme

import androidx.compose.ui.text.TextStyle as z_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import textstyle.bold
import textstyle.withLetterSpacing
import textstyle.withLineHeight

/**
 * Each bold default is built from the parameter before it, so a caller who passes a custom primary
 * also changes primaryBold, unless primaryBold is passed too.
 */
data class BriralixTypography(
    // Main text
    val primary: z_2 = z_2(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
    ).withLineHeight(1.4f).withLetterSpacing(0.02f),

    // Bold main text
    val primaryBold: z_2 = primary.bold(),

    // Secondary text
    val secondary: z_2 = z_2(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    ).withLineHeight(1.4f).withLetterSpacing(0.02f),

    // Bold secondary text
    val secondaryBold: z_2 = secondary.bold(),

    val tertiary: z_2 = z_2(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    ).withLineHeight(1.6f).withLetterSpacing(0.02f),

    val tertiaryBold: z_2 = tertiary.bold(),

    val quaternary: z_2 = z_2(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
    ).withLineHeight(1.4f).withLetterSpacing(0.02f),

    val quaternaryBold: z_2 = quaternary.bold(),
)
