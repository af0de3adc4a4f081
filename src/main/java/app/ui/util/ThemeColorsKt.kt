/*
 * Reads one colour or resource id attribute from a context's theme. The accent and primary colours
 * are exposed as Context properties built on getThemeColor.
 */
package app.ui.util

import android.content.Context
import android.util.TypedValue
import com.meltenex.app.R

internal fun getThemeColor(context: Context, attr: Int): Int {
    with(
        context.obtainStyledAttributes(
            TypedValue().data,
            intArrayOf(attr)
        )
    ) {
        // Index 0 is the one requested attribute, and 0 comes back when the theme leaves it unset.
        val color = getColor(0, 0)
        recycle()
        return color
    }
}

internal fun getThemeResourceId(context: Context, attr: Int): Int {
    with(
        context.obtainStyledAttributes(
            TypedValue().data,
            intArrayOf(attr)
        )
    ) {
        val color = getResourceId(0, 0)
        recycle()
        return color
    }
}

internal val Context.accentColor
    get() = getThemeColor(
        context = this,
        attr = R.attr.colorAccent
    )

internal val Context.primaryColor
    get() = getThemeColor(
        context = this,
        attr = R.attr.colorPrimary
    )
