// Stand-in for the Zendesk SDK's messaging interfaces (see zendesk/android/Zendesk.kt).
package zendesk.android.messaging

import android.content.Context

interface Messaging {
    fun showMessaging(context: Context, intentFlags: Int)

    /** What the SDK hands out before it is initialised: showing does nothing. */
    object NotInitialized : Messaging {
        override fun showMessaging(context: Context, intentFlags: Int) = Unit
    }
}

fun interface MessagingFactory {
    fun create(): Messaging
}
