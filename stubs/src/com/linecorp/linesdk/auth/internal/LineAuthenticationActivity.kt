// Stand-in for the LINE SDK's login activity (the LINE SDK and its sign-in service are not served): it
// finishes at once with the result set in `nextResult` (a test sets success with an access token, or cancel).
package com.linecorp.linesdk.auth.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.linecorp.linesdk.auth.LineLoginResult

class LineAuthenticationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = nextResult ?: LineLoginResult.canceled()
        setResult(RESULT_OK, Intent().putExtra("authentication_result", result))
        finish()
    }

    companion object {
        @JvmStatic
        var nextResult: LineLoginResult? = null
    }
}
