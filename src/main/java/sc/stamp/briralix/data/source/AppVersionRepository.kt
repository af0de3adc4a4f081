/*
 * Records the app version, invoking optional first-install or update callbacks.
 */
package sc.stamp.briralix.data.source

interface AppVersionRepository {
    fun updateSavedVersionName(onInitialInstall: (() -> Unit)?, onUpdated: (() -> Unit)?)
}
