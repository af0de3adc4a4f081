/*
 * Wraps a response that carries only a meta value, which Gson reads from the meta key into value.
 */
package sc.stamp.briralix.data.base

import com.google.gson.annotations.SerializedName

class MetaResponse<T>(
    @SerializedName("meta") val value: T
)
