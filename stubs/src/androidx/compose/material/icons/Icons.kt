// Stand-in for the Compose material-icons library (not served here): only the icon holder the
// app's code names (Icons.Default / Icons.Filled).
package androidx.compose.material.icons

object Icons {
    object Filled

    val Default = Filled
}
