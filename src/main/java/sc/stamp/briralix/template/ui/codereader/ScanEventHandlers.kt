package sc.stamp.briralix.template.ui.codereader

import android.app.Activity
import android.content.Intent
import app.ui.util.showMessageDialog
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.template.ui.web.WebActivity
import util.getErrorMessage

/**
 * Shows the failure of the last code read; reading goes on once the message is dismissed.
 */
class ScanResultObserver(private val activity: CodeReaderActivity) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        error ?: return
        activity.showMessageDialog(message = activity.getErrorMessage(error)) {
            activity.viewModel.dismissResult()
        }
    }
}

/**
 * A web page was read instead of a check-in code: it opens in the web screen, in place of the
 * reader.
 */
class UrlEventHandler(private val activity: CodeReaderActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        WebActivity.IntentFactory.start(activity, null, url, null)
        activity.finish()
    }
}

/**
 * The check-in succeeded: it goes back to the launching screen under
 * "sc.stamp.briralix.template.intent_checkin", and the reader closes.
 */
class StampEventHandler(private val activity: CodeReaderActivity) : (Checkin) -> Unit {
    override fun invoke(checkin: Checkin) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("sc.stamp.briralix.template.intent_checkin", checkin)
        )
        activity.finish()
    }
}

/**
 * The code read did its work: the reader closes.
 */
class FinishEventHandler(private val activity: CodeReaderActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
