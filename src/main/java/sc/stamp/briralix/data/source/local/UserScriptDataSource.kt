/*
 * Reads a named asset file fully into a String, closing the stream afterward and letting any
 * IOException, such as a missing file, propagate.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import android.content.res.AssetManager

import java.io.IOException

class UserScriptDataSource(
    private val context: Context
) {
    private val assets: AssetManager
        get() = context.assets

    @Throws(IOException::class)
    fun load(fileName: String): String {
        return assets.open(fileName).bufferedReader().use { reader -> reader.readText() }
    }
}
