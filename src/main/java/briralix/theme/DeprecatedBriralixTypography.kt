package briralix.theme

import androidx.activity.q_2
import androidx.appcompat.widget.i_2
import p1.z_2

/**
 * Every default derives from base, directly or through baseBold, so a caller-supplied base carries
 * into all styles not passed explicitly.
 */
data class DeprecatedBriralixTypography(
    val base: z_2 = z_2(color = i_2.a(1)),
    val baseBold: z_2 = base.copy(fontWeight = u1.z_2.k0),
    val heroB: z_2 = base.copy(fontSize = q_2.Z(24), fontWeight = u1.z_2.k0),

    val titlePrimaryR: z_2 = base.copy(fontSize = q_2.Z(18)),
    val titleSecondaryR: z_2 = base.copy(fontSize = q_2.Z(16)),
    val titleTertiaryR: z_2 = base.copy(fontSize = q_2.Z(14)),
    val bodyPrimaryR: z_2 = base.copy(fontSize = q_2.Z(14)),
    val bodySecondaryR: z_2 = base.copy(fontSize = q_2.Z(13)),
    val bodyTertiaryR: z_2 = base.copy(fontSize = q_2.Z(12)),
    val captionR: z_2 = base.copy(fontSize = q_2.Z(12)),
    val bottomMenuR: z_2 = base.copy(fontSize = q_2.Z(10)),

    val titlePrimaryB: z_2 = baseBold.copy(fontSize = q_2.Z(18)),
    val titleSecondaryB: z_2 = baseBold.copy(fontSize = q_2.Z(16)),
    val titleTertiaryB: z_2 = baseBold.copy(fontSize = q_2.Z(14)),
    val bodyPrimaryB: z_2 = baseBold.copy(fontSize = q_2.Z(14)),
    val bodySecondaryB: z_2 = baseBold.copy(fontSize = q_2.Z(13)),
    val bodyTertiaryB: z_2 = baseBold.copy(fontSize = q_2.Z(12)),
    val captionB: z_2 = baseBold.copy(fontSize = q_2.Z(12)),
    val bottomMenuB: z_2 = baseBold.copy(fontSize = q_2.Z(10)),
)
