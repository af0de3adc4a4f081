/*
 * Static composition locals supplying default typography objects when no provider sets them.
 */
package briralix.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalBriralixTypography =
    staticCompositionLocalOf { BriralixTypography() }

val LocalDeprecatedBriralixTypography =
    staticCompositionLocalOf { DeprecatedBriralixTypography() }
