/*
 * Holds the network values read when RepositoryProvider builds its shared client: a 20-second
 * timeout, a manifest-supplied app name, and the network interceptors.
 */
package app.briralix.core

import android.content.Context
import app.stamps.MetaDataReader
import network.ErrorInterceptor
import okhttp3.Interceptor

class NetworkSettings(context: Context) {
    val timeoutSeconds: Long = 20L

    // マニフェストから HTTP ヘッダ用の App Name を読み出す
    val appName: String? = MetaDataReader(
        context).getRequiredStringOrInt("sc.stamp.briralix.APP_NAME_FOR_HTTP_HEADER")
    val interceptors: ArrayList<Interceptor> = arrayListOf(
        ErrorInterceptor(),
    )
}
