package app.menu

import android.os.Bundle
import app.api.ApiContextProvider
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.TemplateActivity

class ForceUpdateCheck(private val activity: TemplateActivity) : (Data) -> Unit {
    override fun invoke(data: Data) {
        // No dialog until enough time has passed since the user last cancelled the force-update
        // message.
        if (ApiContextProvider.instance().isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled()) {
            // Throws ClassCastException if the data carries any other attribute type.
            val requirement = data.attributes as ApplicationVersionRequirement
            if (requirement.isAvailable()) {
                val fragmentManager = activity.supportFragmentManager
                val dialog = VersionRequirementDialog()
                val arguments = Bundle()
                // Passed as a Parcelable argument so the dialog can be rebuilt after recreation.
                arguments.putParcelable("application_version_requirement", requirement)
                dialog.arguments = arguments
                dialog.show(fragmentManager, "n")
            }
        }
    }
}
