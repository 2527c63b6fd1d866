// Stand-in for the Zendesk messaging SDK's answer to whether it shows a push (see PushNotifications.kt).
package zendesk.messaging.android.push

enum class PushResponsibility {
    MESSAGING_SHOULD_DISPLAY,
    MESSAGING_SHOULD_NOT_DISPLAY,
    NOT_FROM_MESSAGING,
}
