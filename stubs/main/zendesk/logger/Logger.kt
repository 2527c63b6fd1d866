// A stand-in for the Zendesk SDK's logger (zendesk.logger, not served): AnalyticsRepository logs failed uploads through it to Android's log.
package zendesk.logger

import android.util.Log

object Logger {
    fun e(tag: String, message: String?) {
        Log.e(tag, message.orEmpty())
    }
}
