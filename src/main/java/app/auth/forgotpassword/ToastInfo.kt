/*
 * Holds a toast's title, body text, result status and visibility flag.
 */
package app.auth.forgotpassword

import trek.components.ResultStatus

internal data class ToastInfo(
        val title: String,
        val text: String,
        val type: ResultStatus,
        val show: Boolean
)
