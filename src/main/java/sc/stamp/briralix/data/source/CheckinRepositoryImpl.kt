package sc.stamp.briralix.data.source

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.BriralixCheckinException
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.CheckinAndKeyValue
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

/**
 *
 * A [CheckinRepository] implementation. Offer fundamental data-layer functionalities:
 *
 *  - Handle input as a [Uri] to check in
 *  - Handle and parse beacon event properties to check in
 *
 * @constructor Initiate this repository by a [dataSource]
 */
class CheckinRepositoryImpl(
    private val dataSource: CheckinDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CheckinRepository {

    companion object {

        /**
         * The question param to check in.
         */
        const val CHECKIN_TYPE_KEY = "checkin_type"

        /**
         * The question param carrying the mini app id of a template check in.
         */
        const val MINIAPP_ID_KEY = "mini_app_id"

        /**
         * Check in type used after sharing to social media.
         */
        const val CHECKIN_TYPE_SHARE = 1

        /**
         * Check in type of default check in through a URL.
         */
        const val CHECKIN_TYPE_DEFAULT = 0

        /**
         * Check in type of default check in through a beacon.
         */
        const val CHECKIN_TYPE_BEACON = 2

        /**
         * Default scheme of all merchants available to check in.
         */
        const val CHECKIN_DEFAULT_SCHEME = "get-stamps"
    }

    /**
     * Handle and parse to a check in key and a value. These properties are usually used to send a
     * check in request.
     *
     * @param url A [Uri] object to parse and check in.
     * @param scheme The url scheme of this [url].
     * @return A [Pair] of strings that works as the check in key and the value.
     * @throws BriralixCheckinException If this [url] is unable to parse to a pair of [String].
     */
    private fun toCheckinKeyAndValue(url: Uri, scheme: String): Pair<String, String> {
        // Matches http, https or the given scheme. The greedy ".*" makes the last two-letter path
        // segment followed by "?" or "/" the key, and everything after it the value. For example,
        // a path ending in "/ab/cd?x=1" gives key "cd" and value "x=1".
        val pattern = """^(?:https?|$scheme)://.*/([a-z]{2})[?/](.+)"""
        // Case-insensitive, so the scheme and key match in any case. Both groups are lowercased
        // below anyway.
        val m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            .matcher(url.toString())

        // matches() requires the whole string to fit the pattern. A partial match throws.
        return if (!m.matches()) {
            throw BriralixCheckinException(url)
        } else {
            // Locale.ENGLISH keeps lowercasing independent of the device locale. The value is
            // lowercased too, so its original case is lost.
            m.group(1).lowercase(Locale.ENGLISH) to m.group(2).lowercase(Locale.ENGLISH)
        }
    }

    override suspend fun checkin(url: Uri): Result<CheckinAndKeyValue> = withContext(ioDispatcher) {
        // Parse errors and data-source exceptions both come back as a failed Result instead of
        // being thrown.
        runCatching {
            val (key, value) = toCheckinKeyAndValue(url, CHECKIN_DEFAULT_SCHEME)
            CheckinAndKeyValue(
                dataSource.checkin(
                    mapOf(
                        key to value,
                        CHECKIN_TYPE_KEY to "$CHECKIN_TYPE_DEFAULT"
                    )
                ),
                key,
                value
            )
        }
    }

    override suspend fun checkinTemplate(
        miniAppId: String,
        url: Uri,
        scheme: String?
    ): Result<CheckinAndKeyValue> = withContext(ioDispatcher) {
        runCatching {
            // A null scheme falls back to the default merchant scheme.
            val (key, value) = toCheckinKeyAndValue(url, scheme ?: CHECKIN_DEFAULT_SCHEME)
            CheckinAndKeyValue(
                dataSource.checkinTemplate(
                    mapOf(
                        key to value,
                        CHECKIN_TYPE_KEY to "$CHECKIN_TYPE_DEFAULT",
                        MINIAPP_ID_KEY to miniAppId
                    )
                ),
                key,
                value
            )
        }
    }

    override suspend fun checkinWithBeacon(
        uuid: String,
        major: Int,
        minor: Int
    ): Result<CheckinAndKeyValue> = withContext(ioDispatcher) {
        runCatching {
            // Major 3, minor 7 gives "s=3,7&d=<uuid>&p=0", sent under key "dp".
            val value = "s=${major},${minor}&d=$uuid&p=0"
            CheckinAndKeyValue(
                dataSource.checkin(
                    mapOf(
                        "dp" to value,
                        CHECKIN_TYPE_KEY to "$CHECKIN_TYPE_BEACON"
                    )
                ),
                "dp",
                value
            )
        }
    }

    override suspend fun checkinWithFacebookShare(shopBarcodeId: String): Result<Checkin> =
        withContext(ioDispatcher) {
            runCatching {
                // A new random UUID is generated for every call, so repeated shares never reuse an
                // id.
                dataSource.checkinWithFacebookShare(
                    shopBarcodeId,
                    CHECKIN_TYPE_SHARE,
                    UUID.randomUUID().toString()
                )
            }
        }

    override suspend fun checkinWithTwitterShare(shopBarcodeId: String, postId: String): Result<Checkin> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.checkinWithTwitterShare(
                    shopBarcodeId, CHECKIN_TYPE_SHARE, postId
                )
            }
        }
}
