/*
 * Shows VersionRequirementDialog for the received requirement, but only while
 * isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled is true and the requirement's
 * isAvailable returns true.
 */
package app.menu

import android.os.Bundle
import app.briralix.core.Briralix
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.TemplateActivity

class ForceUpdateCheck(private val activity: TemplateActivity) : (Data<ApplicationVersionRequirement>) -> Unit {
    override fun invoke(data: Data<ApplicationVersionRequirement>) {
        if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled) {
            val requirement = data.attributes
            if (requirement.isAvailable()) {
                val fragmentManager = activity.supportFragmentManager
                val dialog = VersionRequirementDialog()
                val arguments = Bundle()
                // Passed as a Parcelable argument so the requirement survives the fragment manager
                // recreating the dialog.
                arguments.putParcelable("application_version_requirement", requirement)
                dialog.arguments = arguments
                dialog.show(fragmentManager, "n")
            }
        }
    }
}
