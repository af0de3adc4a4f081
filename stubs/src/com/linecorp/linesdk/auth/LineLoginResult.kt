// Stand-in for the LINE SDK's LineLoginResult (the LINE SDK is not served): the outcome of a LINE login,
// with the access token and the ID token's e-mail claim on success.
package com.linecorp.linesdk.auth

import android.os.Parcelable
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import kotlinx.parcelize.Parcelize

@Parcelize
class LineLoginResult(
    val responseCode: LineApiResponseCode,
    val lineCredential: LineCredential? = null,
    val lineIdToken: LineIdToken? = null,
    val errorData: LineApiError? = null,
) : Parcelable {
    @Parcelize
    class LineCredential(val accessToken: LineAccessToken) : Parcelable

    @Parcelize
    class LineAccessToken(val tokenString: String) : Parcelable

    @Parcelize
    class LineIdToken(val email: String?) : Parcelable

    companion object {
        @JvmStatic
        fun success(accessToken: String, email: String?) =
            LineLoginResult(LineApiResponseCode.SUCCESS, LineCredential(LineAccessToken(accessToken)), LineIdToken(email))

        @JvmStatic
        fun error(code: LineApiResponseCode, error: LineApiError) = LineLoginResult(code, errorData = error)

        @JvmStatic
        fun canceled() = error(LineApiResponseCode.CANCEL, LineApiError("canceled"))
    }
}
