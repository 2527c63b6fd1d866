/*
 * Pairs a package identifier with separate email and push reminder flags.
 */
package app.feature

import com.calralia.sdk.model.PackageIdRequest

data class AddPackageReminderFeature(
    val packageId: PackageIdRequest,
    val emailReminder: Boolean,
    val pushNotificationReminder: Boolean
)
