/*
 * List response whose hasNext reports paging state and treats a missing meta as having no next
 * page.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

class ListResponse<T : Parcelable>(
    val data: List<Data<T>>,
    private val meta: Meta?
) {
    val hasNext get() = meta?.hasNext ?: false

    data class Meta(val hasNext: Boolean)
}
