package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragments under the manager, each followed by those of its child manager. */
fun allFragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** The first fragment of the type under the manager. */
inline fun <reified T : Fragment> findFragment(manager: FragmentManager): T? = allFragments(manager).filterIsInstance<T>().firstOrNull()

/** The texts of the text views under the view. */
fun viewTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else -> emptyList()
}
