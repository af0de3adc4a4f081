/*
 * Carries a URL and builds a Bundle holding only that URL under "url", paired with the
 * action_nextPage id. The Bundle has no "tracking_screen" key.
 */
package app.web

import android.os.Bundle
import com.meltenex.app.R
import d4.x_2

data class NextPageAction(
    val url: String,
) : x_2 {
    private val actionId: Int = R.id.action_nextPage

    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", url)
        return result
    }

    override fun b(): Int {
        return actionId
    }

    override fun toString(): String {
        return "ActionNextPage(url=$url)"
    }
}
