package com.calralia.gardatix.presentation.beforeinstall

import failure.FailureResult
import toast.ToastType

/**
 * Consolidated error information for the before-install screen.
 */
internal data class ErrorInfo(
    val title: String,
    val message: String,
    val toastType: ToastType = ToastType.Negative,
) {
    /**
     * Both mappers are extension functions in the companion, so callers must import them
     * explicitly; the ErrorSummary variant always falls back to ToastType.Negative.
     */
    companion object {
        /**
         * Maps [FailureResult.ErrorDetails] to [ErrorInfo], keeping its toast type.
         */
        fun FailureResult.ErrorDetails.toErrorInfo() = ErrorInfo(
            title = title,
            message = message,
            toastType = toastType,
        )

        /**
         * Maps [BeforeInstallFailure.ErrorSummary] to [ErrorInfo] with the default toast type.
         */
        fun BeforeInstallFailure.ErrorSummary.toErrorInfo() = ErrorInfo(
            title = title,
            message = message,
        )
    }
}
