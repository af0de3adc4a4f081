package sc.stamp.briralix.template.data

import android.content.Intent

/**
 * The data of a push notification that opened the app: the notification's data arrive as extras of
 * the launching intent, "url" naming the page to open.
 */
class NotificationMessageData(val url: String?) {

    fun isEmptyUrl(): Boolean = url.isNullOrEmpty()

    companion object {
        fun from(intent: Intent): NotificationMessageData =
            NotificationMessageData(intent.getStringExtra("url"))
    }
}
