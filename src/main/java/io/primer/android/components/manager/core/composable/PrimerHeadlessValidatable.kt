package io.primer.android.components.manager.core.composable

import io.primer.android.paymentmethods.manager.composable.PrimerCollectableData
import kotlinx.coroutines.flow.Flow

/**
 * Interface for components that can be validated in a headless manner.
 *
 * @param T The type of data that is collectable by the component.
 */
interface PrimerHeadlessValidatable<T : PrimerCollectableData> {

    /**
     * Returns a flow of [PrimerValidationStatus] representing the validation status of the collected data.
     *
     * @return A flow of [PrimerValidationStatus] representing the validation status of the collected data.
     */
    fun observeValidationStatus(): Flow<PrimerValidationStatus<T>>
}
