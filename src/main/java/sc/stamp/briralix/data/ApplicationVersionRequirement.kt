package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Attributes of `tmpl/config/application_version_requirements`: the update dialog to show, if any.
 */
@Parcelize
data class ApplicationVersionRequirement(
    val detail: Detail?
) : Parcelable {

    /** True when there is a requirement (and so a dialog) for this app version. */
    fun isAvailable(): Boolean = detail != null

    /**
     * Texts of the update dialog; force means the dialog cannot be dismissed.
     */
    @Parcelize
    data class Detail(
        val title: String?,
        val message: String?,
        val okButtonText: String?,
        val cancelButtonText: String?,
        val force: Boolean
    ) : Parcelable
}
