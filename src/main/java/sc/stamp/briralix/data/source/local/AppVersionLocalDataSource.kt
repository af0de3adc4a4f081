/*
 * Supplies two version names: the one the installed package reports right now, and one saved
 * earlier through AppVersionPrefFacade, which callers can read back or replace.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import app.stamps.getPackageInfo
import sc.stamp.briralix.data.source.AppVersionDataSource

/**
 * [AppVersionDataSource] の SharedPreferences を利用した実装。
 */
internal class AppVersionLocalDataSource(private val context: Context) : AppVersionDataSource {

    private val prefsFacade = AppVersionPrefFacade(context)

    /**
     * When getPackageInfo returns null, the result here is null too.
     */
    override fun getCurrentVersionName(): String? = context.getPackageInfo()?.versionName

    override fun getSavedVersionName(): String? = prefsFacade.getSavedAppVersion()

    override fun setSavedVersionName(value: String?) {
        prefsFacade.setSavedAppVersion(value)
    }
}
