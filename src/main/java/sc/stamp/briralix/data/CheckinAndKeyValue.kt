package sc.stamp.briralix.data

/**
 * A check-in result together with the key and value that were sent to obtain it.
 */
data class CheckinAndKeyValue(
    val checkin: Checkin,
    val key: String,
    val value: String
)
