// Stand-in for the LINE SDK's LineAuthenticationParams (the LINE SDK is not served): the scopes asked for.
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.Scope
import java.io.Serializable

class LineAuthenticationParams(val scopes: List<Scope>) : Serializable {
    class Builder {
        private var scopes: List<Scope> = emptyList()
        fun scopes(scopes: List<Scope>) = apply { this.scopes = scopes }
        fun build() = LineAuthenticationParams(scopes)
    }
}
