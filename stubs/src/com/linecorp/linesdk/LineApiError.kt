// Stand-in for the LINE SDK's LineApiError (the LINE SDK is not served): the message of a failed login.
package com.linecorp.linesdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LineApiError(val message: String?) : Parcelable
