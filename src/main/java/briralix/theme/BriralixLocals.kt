package briralix.theme

import e0.l0_2

/**
 * The lambda supplies the default instance, built entirely from constructor defaults.
 */
val LocalBriralixTypography =
    l0_2.c { BriralixTypography() }

val LocalDeprecatedBriralixTypography =
    l0_2.c { DeprecatedBriralixTypography() }
