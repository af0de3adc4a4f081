package sc.stamp.briralix

import android.net.Uri

/**
 * A check-in URL that holds no key and value to send.
 */
class BriralixCheckinException(val url: Uri) : Exception("Invalid check-in url: $url")
