/*
 * Response body holding one Data resource; subclasses such as DataAndMetaResponse add fields.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

open class DataResponse<T : Parcelable>(val data: Data<T>)
