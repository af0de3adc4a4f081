package app.ui.util

import android.view.KeyEvent
import android.view.View

/**
 * Key listener that runs [callback] when a key of the given [kind] is released; kind 0 is the
 * Enter key of a single-line field. The key event is consumed only when the callback ran.
 */
class ListenerAdapter(
    private val kind: Int,
    private val callback: () -> Any?
) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (kind == KIND_ENTER && keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            callback()
            return true
        }
        return false
    }

    companion object {
        const val KIND_ENTER = 0
    }
}
