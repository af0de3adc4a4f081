package app.briralix.core

import android.content.Context
import sc.stamp.briralix.data.ShopifyMeta
import sc.stamp.briralix.data.source.AuthRepositoryImpl

class Briralix(
    val context: Context,
    val config: AppConfig,
    val settings: NetworkSettings
) {
    /**
     * Built on first access only, so constructing Briralix starts no location or network setup.
     */
    val locationTracker: Lazy<LocationTracker> = lazy { LocationTracker(context) }
    val repositoryProvider: Lazy<RepositoryProvider> = lazy { RepositoryProvider(context) }

    companion object {
        @JvmField
        var INSTANCE: Briralix? = null

        /**
         * The shop's settings from the server's template meta (its Shopify block), as
         * LoadTemplateCoroutine last loaded them; null before that or without a Shopify shop.
         */
        var shopSetting: ShopifyMeta? = null

        /**
         * Builds a new repository on every call. Only the provider itself is cached.
         */
        fun getAuthRepository(): AuthRepositoryImpl {
            return getRepositoryProvider().createAuthRepository()
        }

        /**
         * This is null only when requireInstance throws because INSTANCE is still null.
         */
        val configOrNull: AppConfig?
            get() = try {

                getConfig()
            } catch (e: IllegalStateException) {
                // Briralix.initialize まだ呼ばれていない場合は null を返す
                null

            }
        fun requireInstance(): Briralix {
            // The first read skips the lock. The second read, taken under the companion lock, is
            // the one that throws.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: throw IllegalStateException("Briralix is not initialized. Make sure to call Briralix.initialize(Context, BriralixConfig, BriralixNetwork) first.")
            }
        }

        /**
         * Called by App once [INSTANCE] is set: the repositories stay lazy; location monitoring
         * starts now if permission is already granted (else TemplateActivity asks for it).
         */
        fun setUp() {
            getLocationTracker().startLocationMonitoring()
        }

        fun getLocationTracker(): LocationTracker {
            return requireInstance().locationTracker.value
        }

        fun getRepositoryProvider(): RepositoryProvider {
            return requireInstance().repositoryProvider.value
        }

        fun getConfig(): AppConfig {
            return requireInstance().config
        }
    }
}
