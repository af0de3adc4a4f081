/*
 * Runs the process-wide setup when the application starts. It builds the client configuration from
 * build flags and manifest metadata, stores the template settings, chooses the error logger and
 * sets the crash reporter's collection setting. It then records the installed WebView package,
 * creates Briralix and sets the callback scheme. A missing manifest entry throws
 * IllegalStateException and stops startup. TemplateConfig.instance must be set before the check
 * near the end, and Briralix.INSTANCE is assigned before Briralix.setUp() is called.
 */
package com.meltenex.app

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.briralix.core.NetworkSettings
import app.stamps.MetaDataReader
import app.ui.util.CrashlyticsLogTree
import buildconfig.BuildFlags
import crash.CrashReporter
import crash.setWebViewKey
import logging.ErrorLogger
import tasks.TaskSource
import template.ApiContext
import template.TemplateConfig
import util.BundleUtils
import webkitcompat.WebViewPackageLookup
import webkitcompat.api26.WebViewPackageApi26
import java.lang.reflect.InvocationTargetException

/**
 * Reads required manifest metadata, configures crash collection and WebView debugging, then
 * creates and sets up Briralix.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Production builds target the production environment; every other build targets staging.
        val environment = if (BuildFlags.IS_PRODUCTION) {
            AppConfig.Environment.Production
        } else {
            AppConfig.Environment.Staging
        }

        val meta = MetaDataReader(this)
        // loggingEnabled is fixed to false, so further down the crash log tree is installed, crash
        // collection is switched on and WebView content debugging is switched off.
        val config = AppConfig(
            clientId = meta.getRequiredString(key = "sc.stamp.briralix.CLIENT_ID"),
            clientSecret = meta.getRequiredString(key = "sc.stamp.briralix.CLIENT_SECRET"),
            appVersion = "2.78.0",
            environment = environment,
            loggingEnabled = false,
            authPrefsName = "sc.stamp.briralix.auth",
            null,
            null,
        )

        val networkSettings = NetworkSettings(this)

        // Android 13 (API 33) added the ApplicationInfoFlags overload and deprecated the int-flag
        // one, so the call is chosen by SDK level. GET_META_DATA is needed for metaData to be
        // filled in.
        val applicationInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } else {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        }
        // A missing metaData bundle or a null from getIntValue aborts startup with
        // IllegalStateException.
        val templateId = applicationInfo.metaData
            ?.let { BundleUtils.getIntValue(it, "sc.stamp.briralix.TEMPLATE_ID") }
            ?: throw IllegalStateException("MetaData 'sc.stamp.briralix.TEMPLATE_ID' must be added to AndroidManifest.xml.")
        val templateIdText = templateId.toString()

        val iconApplicationInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } else {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        }
        // Bundle.getBoolean returns false for an absent key, so containsKey is what separates a
        // missing entry, which throws, from an entry that is really false, which is kept.
        val isOtherViewIconHidden = iconApplicationInfo.metaData
            ?.let {
                if (it.containsKey("sc.stamp.briralix.IS_OTHER_VIEW_ICON_HIDDEN")) {
                    it.getBoolean("sc.stamp.briralix.IS_OTHER_VIEW_ICON_HIDDEN")
                } else {
                    null
                }
            }
            ?: throw IllegalStateException("MetaData 'sc.stamp.briralix.IS_OTHER_VIEW_ICON_HIDDEN' must be added to AndroidManifest.xml.")
        // Stores the template id as text together with the icon flag; for example, a TEMPLATE_ID
        // of 42 becomes "42".
        TemplateConfig.instance = TemplateConfig(templateIdText, isOtherViewIconHidden)

        if (config.loggingEnabled) {
            ErrorLogger.enable(ErrorLogger.Enabled())
        } else {
            ErrorLogger.enable(CrashlyticsLogTree())
        }
        //ここからCrashlytics設定すめ
        val crashReporter = CrashReporter.getInstance()
        // Declared nullable but non-null here. With loggingEnabled false it is true, so the
        // branches below store it directly instead of reading the manifest.
        val collectionEnabled: Boolean? = !config.loggingEnabled
        val arbiter = crashReporter.core.dataCollectionArbiter
        // Stores the collection setting and settles the pending collection task to match it.
        synchronized(arbiter) {
            if (collectionEnabled != null) {
                // Marks the value as set in code rather than taken from the manifest.
                arbiter.fromManifest = false
            }
            arbiter.collectionEnabled = if (collectionEnabled != null) {
                collectionEnabled
            } else {
                val app = arbiter.app
                app.ensureActive()
                arbiter.readManifestSetting(app.applicationContext)
            }
            val editor = arbiter.preferences.edit()
            // The setting is persisted under this key, or the key is removed when no explicit
            // value is given.
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()
            synchronized(arbiter.lock) {
                // Keeps enabledTask in step with the setting. When enabled, an unresolved task is
                // completed once and flagged as resolved. When disabled after a resolution, a
                // fresh TaskSource replaces it so it can be completed again later.
                if (arbiter.isEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.enabledTask.complete(null)
                        arbiter.taskResolved = true
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.enabledTask = TaskSource()
                    arbiter.taskResolved = false
                }
            }
        }
        //自分のデバイス情報（WebViewも物によって違う）
        val (packageName, versionName, versionCode) = run {
            // On Android 8.0 (API 26) and later, the current WebView package comes from
            // WebViewPackageApi26. Earlier versions try WebViewPackageLookup first, then the
            // static getCurrentWebViewPackageName method found by reflection.
            val info: PackageInfo? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WebViewPackageApi26.getCurrentWebViewPackage()
                else -> try {
                    WebViewPackageLookup.getLoadedPackageInfo() ?: run {
                        val webViewUpdateServiceClass =
                            Class.forName("android.webkit.WebViewUpdateService")
                        val currentWebViewPackageNameMethod =
                            webViewUpdateServiceClass.getMethod("getCurrentWebViewPackageName")
                        val currentWebViewPackageName =
                            currentWebViewPackageNameMethod.invoke(null) as String?
                        currentWebViewPackageName?.let {
                            try {
                                packageManager.getPackageInfo(
                                    currentWebViewPackageName, 0
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                // A package name that the package manager cannot find yields null
                                // instead of an exception.
                                null
                            }
                        }
                    }
                } catch (e: ClassNotFoundException) {
                    // Each of these reflection failures also yields null, so startup continues
                    // without WebView details.
                    null
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                } catch (e: NoSuchMethodException) {
                    null
                }
            }
            Triple(
                info?.packageName,
                info?.versionName,
                info?.let {
                    // Android 9 (API 28) added longVersionCode; older versions widen the int
                    // versionCode, so for example 123 becomes "123".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode
                    else it.versionCode.toLong()
                }?.toString(),
            )
        }
        // Each value may be null when no WebView package was found.
        setWebViewKey(crashReporter, 1, packageName)
        setWebViewKey(crashReporter, 2, versionName)
        setWebViewKey(crashReporter, 3, versionCode)
        WebView.setWebContentsDebuggingEnabled(config.loggingEnabled)
        // Fails fast if the template configuration was not stored.
        if (TemplateConfig.instance == null) {
            // Checks again while holding the TemplateConfig lock; on this path, the assignment
            // made earlier in onCreate lets the check pass.
            synchronized(TemplateConfig) {
                if (TemplateConfig.instance == null) {
                    throw IllegalStateException("TemplateConfig is not initialized. Make sure to call TemplateConfig.initialize(Context, Notification) first.")
                }
            }
        }
        // Falls back to the Application itself if applicationContext is null.
        val context: Context = applicationContext ?: this
        Briralix.INSTANCE = Briralix(context, config, networkSettings)
        Briralix.setUp()
        // Takes the callback scheme from the scheme_checkin string resource.
        ApiContext.getInstance().callbackScheme = getString(R.string.scheme_checkin)
    }
}
