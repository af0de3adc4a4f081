package crash

import android.app.ActivityThread
import android.content.Context
import android.content.SharedPreferences
import app.stamps.MetaDataReader
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import tasks.TaskSource

/**
 * In-memory stand-in for the crash-reporting service (which needs its remote backend): custom
 * keys, log lines and recorded exceptions are kept here and sent nowhere. Whether collection is on
 * is decided by [Core.dataCollectionArbiter], which keeps an explicit choice in SharedPreferences.
 */
class CrashReporter private constructor(context: Context) {
    val core = Core(ReporterApp(context.applicationContext))
    val customKeys: MutableMap<String, String> = ConcurrentHashMap()
    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val exceptions: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    fun setCustomKey(key: String, value: String?) {
        customKeys[key] = value ?: ""
    }

    fun log(message: String) {
        logs += message
    }

    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    class Core(app: ReporterApp) {
        val dataCollectionArbiter = DataCollectionArbiter(app)
    }

    companion object {
        @Volatile
        private var instance: CrashReporter? = null

        /** The process's reporter, made on first use for the running Application. */
        fun getInstance(): CrashReporter = instance ?: synchronized(this) {
            instance ?: CrashReporter(ActivityThread.currentApplication()).also { instance = it }
        }
    }
}

/** The application the reporter serves; the stand-in is never torn down, so it is always active. */
class ReporterApp(val applicationContext: Context) {
    fun ensureActive() = Unit
}

/**
 * Decides whether crash data is collected: an explicit choice (kept in [preferences]) wins over
 * the manifest meta-data `firebase_crashlytics_collection_enabled`; neither means on.
 * The owner (App) settles [enabledTask] once collection is on; callers synchronize on [lock] to swap it.
 */
class DataCollectionArbiter(val app: ReporterApp) {
    val lock = Any()
    val preferences: SharedPreferences =
        app.applicationContext.getSharedPreferences("crash_reporter", Context.MODE_PRIVATE)
    var fromManifest = false
    var collectionEnabled: Boolean? =
        if (preferences.contains(KEY)) preferences.getBoolean(KEY, true)
        else readManifestSetting(app.applicationContext).also { fromManifest = it != null }
    var enabledTask = TaskSource()
    var taskResolved = false

    fun isEnabled(): Boolean = collectionEnabled ?: true

    fun readManifestSetting(context: Context): Boolean? {
        val meta = MetaDataReader(context).getMetaData()
        return if (meta != null && meta.containsKey(KEY)) meta.getBoolean(KEY) else null
    }

    private companion object {
        const val KEY = "firebase_crashlytics_collection_enabled"
    }
}

/** Records the current WebView's package name (1), version name (2) or version code (3). */
fun setWebViewKey(reporter: CrashReporter, which: Int, value: String?) {
    val key = when (which) {
        1 -> "webview_package_name"
        2 -> "webview_version_name"
        3 -> "webview_version_code"
        else -> throw IllegalArgumentException("unknown WebView key $which")
    }
    reporter.setCustomKey(key, value)
}
