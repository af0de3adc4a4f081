/*
 * Single-resource response that also carries a meta value of any type M.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

class DataAndMetaResponse<T : Parcelable, M>(
    data: Data<T>,
    val meta: M
) : DataResponse<T>(data)
