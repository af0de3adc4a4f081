/*
 * Error body; Gson maps its errors JSON key onto the data property.
 */
package sc.stamp.briralix.data.base

import com.google.gson.annotations.SerializedName

import sc.stamp.briralix.data.ErrorData

data class ErrorResponse(@SerializedName("errors") val data: ErrorData)
