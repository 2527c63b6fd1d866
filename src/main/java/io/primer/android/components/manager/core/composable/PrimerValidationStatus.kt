package io.primer.android.components.manager.core.composable

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.domain.error.models.PrimerError
import io.primer.android.paymentmethods.manager.composable.PrimerCollectableData

/**
 * Sealed interface representing the validation status of [PrimerCollectableData].
 *
 * @param T The type of the [PrimerCollectableData].
 */
sealed interface PrimerValidationStatus<T: PrimerCollectableData> {

    /**
     * Data is currently being validated.
     *
     * @property collectableData The collectable data.
     */
    data class Validating<T: PrimerCollectableData>(
        val collectableData: PrimerCollectableData
    ) : PrimerValidationStatus<T>

    /**
     * Data is valid.
     *
     * @property collectableData The collectable data.
     */
    data class Valid<T: PrimerCollectableData>(
        val collectableData: PrimerCollectableData
    ) : PrimerValidationStatus<T>

    /**
     * Data is invalid.
     *
     * @property validationErrors The list of validation errors.
     * @property collectableData The collectable data.
     */
    data class Invalid<T: PrimerCollectableData>(
        val validationErrors: List<PrimerValidationError>,
        val collectableData: PrimerCollectableData
    ) : PrimerValidationStatus<T> {
        /**
         * Convenience for the common single-error case; wraps it in a one-element list so
         * validationErrors is never built by callers for one error.
         */
        constructor(
            validationError: PrimerValidationError,
            collectableData: PrimerCollectableData
        ) : this(listOf(validationError), collectableData)
    }

    /**
     * An error occurred during validation.
     *
     * @property error The error that occurred.
     * @property collectableData The collectable data.
     */
    data class Error<T: PrimerCollectableData>(
        val error: PrimerError,
        val collectableData: PrimerCollectableData
    ) : PrimerValidationStatus<T>
}
