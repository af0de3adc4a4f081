// Stand-in for the LINE SDK's LineAuthenticationConfig (the LINE SDK is not served): the channel the login is for.
package com.linecorp.linesdk.auth

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LineAuthenticationConfig(val channelId: String) : Parcelable {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context, private val channelId: String) {
        fun build() = LineAuthenticationConfig(channelId)
    }
}
