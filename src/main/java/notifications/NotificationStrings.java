// The string id of the app's notification channel, read by com.calralia.util.firebase.FirebaseMessagingService.
package notifications;

import com.calvania.calralia.R;

public final class NotificationStrings {
    public static final int channelId = R.string.notification_channel_id;

    private NotificationStrings() {
    }
}
