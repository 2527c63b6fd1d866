/*
 * Defines a sealed missing-permission exception whose Camera case builds its message from the
 * permissions the caller still needs.
 */
package com.ixrerex.sdk.exceptions

public sealed class MissingPermissionException(message: String) : Exception(message) {

    public class Camera(additionalPermissions: Array<out String?>):
        MissingPermissionException(createMessage(additionalPermissions))
}

/**
 * Null entries are skipped and each permission is followed by a newline, so the closing help
 * sentence starts on its own line.
 */
private fun createMessage(permissions: Array<out String?>): String =
    buildString {
        append("You need to acquire the following permissions dynamically before starting the SDK: ")
        for (permission in permissions) {
            if (permission != null) {
                append(permission)
                append("\n")
            }
        }
        append("More information can be found here: https://developer.android.com/training/permissions/requesting.html")
    }
