// Stand-in for the Zendesk SDK's messaging factory (see zendesk/android/Zendesk.kt): the
// conversation screen is the vendor's and is not rebuilt, so showing it only counts the showing.
package zendesk.messaging.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class DefaultMessagingFactory : MessagingFactory {
    override fun create(): Messaging = object : Messaging {
        override fun showMessaging(context: Context, intentFlags: Int) {
            shown++
        }
    }

    companion object {
        /** How many times the conversation screen was asked for. */
        @Volatile
        var shown = 0
            private set
    }
}
