/*
 * Response holding a list of Data resources plus a meta value of any type M.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

class ListAndMetaResponse<T : Parcelable, M>(
    val data: List<Data<T>>,
    val meta: M
)
