package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Compose views under the given views, e.g. windows' decor views. */
fun composeViews(vararg roots: View): List<ViewRootForTest> {
    val found = mutableListOf<ViewRootForTest>()
    fun walk(view: View) {
        if (view is ViewRootForTest) found += view
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    roots.forEach { walk(it) }
    return found
}

/** The (unmerged) Compose semantics nodes of every Compose view under the given views. */
fun semanticsNodes(vararg roots: View): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return composeViews(*roots).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The activity's window and the dialogs showing over it. */
fun screenViews(activity: Activity): Array<View> =
    arrayOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

/** The semantics nodes on screen: the activity's window's and those of the dialogs showing over it. */
fun screenNodes(activity: Activity): List<SemanticsNode> = semanticsNodes(*screenViews(activity))

/** Every text on screen, once each. */
fun screenTexts(activity: Activity): List<String> = screenNodes(activity).flatMap { it.ownTexts() }

private fun SemanticsNode.ownTexts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

/** The texts of the node and everything under it (a field's label and content, a button's caption). */
fun SemanticsNode.texts(): List<String> = ownTexts() + children.flatMap { it.texts() }

/** The last (innermost) clickable node on screen that shows the text, if any. */
fun clickable(activity: Activity, text: String): SemanticsNode? =
    screenNodes(activity).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }

/** Clicks the clickable node on screen that shows the text, and lets the click run. */
fun click(activity: Activity, text: String) {
    clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types the text into the field on screen with the label. */
fun type(activity: Activity, label: Int, text: String) = screenNodes(activity).first {
    it.config.getOrNull(SemanticsActions.SetText) != null && activity.getString(label) in it.texts()
}.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
