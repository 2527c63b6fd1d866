// Stand-in for the Zendesk messaging SDK's push entry point (not on Maven Central; see
// zendesk/android/Zendesk.kt), called by com.calralia.util.firebase.FirebaseMessagingService: the
// vendor's push payload format is not had, so no payload counts as a messaging one and nothing is shown.
package zendesk.messaging.android.push

import android.content.Context

object PushNotifications {
    @Volatile
    var smallIconId: Int = 0
        private set

    @Volatile
    var pushNotificationToken: String? = null
        private set

    fun setNotificationSmallIconId(id: Int) {
        smallIconId = id
    }

    fun shouldBeDisplayed(messageData: Map<String, String>): PushResponsibility = PushResponsibility.NOT_FROM_MESSAGING

    fun displayNotification(context: Context, messageData: Map<String, String>) = Unit

    fun updatePushNotificationToken(token: String) {
        pushNotificationToken = token
    }
}
