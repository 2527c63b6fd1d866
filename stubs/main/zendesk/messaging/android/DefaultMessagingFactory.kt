// Stand-in for the Zendesk SDK's messaging factory (see zendesk/android/Zendesk.kt): the
// conversation screen is the vendor's and is not rebuilt, so showing it does nothing.
package zendesk.messaging.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class DefaultMessagingFactory : MessagingFactory {
    override fun create(): Messaging = object : Messaging {
        override fun showMessaging(context: Context, intentFlags: Int) = Unit
    }
}
