package network

import logging.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every answer of the API that is not a success; the response itself goes on unchanged.
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            ErrorLogger.logMessage("HTTP ${response.code} ${chain.request().method} ${chain.request().url.encodedPath}")
        }
        return response
    }
}
