/*
 * Stores one saved version name in a private SharedPreferences file, and reads default to null
 * when nothing was saved.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import androidx.core.content.edit

/**
 * アプリのバージョン名関連情報を保持・操作するクラス。
 *
 * @param context [Context] インスタンス
 */
internal class AppVersionPrefFacade(context: Context) {

    private val prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun getSavedAppVersion(): String? = prefs.getString(PREFS_KEY_SAVED_APP_VERSION_NAME, null)

    /**
     * A null value removes the key, so later reads return null; edit applies to disk in the
     * background, but the in-memory value changes at once.
     */
    fun setSavedAppVersion(value: String?) {
        prefs.edit {
            putString(PREFS_KEY_SAVED_APP_VERSION_NAME, value)
        }
    }

    companion object {
        private const val PREFERENCE_NAME = "briralix_version_manager"
        private const val PREFS_KEY_SAVED_APP_VERSION_NAME = "saved_app_version_name"
    }
}
