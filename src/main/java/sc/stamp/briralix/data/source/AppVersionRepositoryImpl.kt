/*
 * Compares the stored version name with the current one and runs at most one callback, with a
 * first install taking precedence over an update. It then stores the current name, so later calls
 * with an unchanged version fire neither callback.
 */
package sc.stamp.briralix.data.source

class AppVersionRepositoryImpl(private val dataSource: AppVersionDataSource) : AppVersionRepository {
    private fun isInitialInstall(): Boolean {
        return dataSource.savedVersionName == null
    }

    private fun isUpdated(): Boolean {
        return dataSource.savedVersionName != dataSource.currentVersionName
    }

    private fun saveCurrentVersionName() {
        dataSource.savedVersionName = dataSource.currentVersionName
    }

    override fun updateSavedVersionName(onInitialInstall: (() -> Unit)?, onUpdated: (() -> Unit)?) {
        if (isInitialInstall()) onInitialInstall?.invoke()
        else if (isUpdated()) onUpdated?.invoke()
        // Saving only after the checks matters: saving first would make the stored name equal the
        // current one, and no callback would fire.
        saveCurrentVersionName()
    }
}
