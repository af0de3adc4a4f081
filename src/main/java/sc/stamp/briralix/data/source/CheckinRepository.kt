/*
 * Declares the check-in operations, each suspending and returning a Result instead of throwing.
 * Template, beacon and tag check-ins yield a CheckinAndKeyValue.
 */
package sc.stamp.briralix.data.source

import android.net.Uri
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.CheckinAndKeyValue

interface CheckinRepository {
    suspend fun checkinTemplate(
        templateId: String,
        photoUri: Uri,
        message: String? = null
    ): Result<CheckinAndKeyValue>

    suspend fun checkinWithBeacon(uuid: String, major: Int, minor: Int): Result<CheckinAndKeyValue>

    suspend fun checkin(tagUri: Uri): Result<CheckinAndKeyValue>

    /**
     * The two share check-ins return a plain Checkin, without the key-value part.
     */
    suspend fun checkinWithFacebookShare(templateId: String): Result<Checkin>

    suspend fun checkinWithTwitterShare(
        templateId: String,
        photoType: String
    ): Result<Checkin>

}
