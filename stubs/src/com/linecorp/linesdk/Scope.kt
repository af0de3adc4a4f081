// Stand-in for the LINE SDK's Scope (the LINE SDK is not served): the scopes the app asks for.
package com.linecorp.linesdk

import java.io.Serializable

class Scope private constructor(val code: String) : Serializable {
    companion object {
        @JvmField val PROFILE = Scope("profile")
        @JvmField val OPENID_CONNECT = Scope("openid")
        @JvmField val OC_EMAIL = Scope("email")
    }
}
