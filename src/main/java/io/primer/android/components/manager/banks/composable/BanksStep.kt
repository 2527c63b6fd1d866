package io.primer.android.components.manager.banks.composable

/**
 * Sealed interface representing different steps/states in the payment process for headless banks management.
 */
sealed interface BanksStep {

    /**
     * Indicates that the payment data is currently being loaded.
     */
    object Loading : BanksStep

    /**
     * Indicates that a list of banks has been successfully retrieved.
     *
     * @property banks The list of banks that were retrieved.
     */
    data class BanksRetrieved(val banks: List<*>) : BanksStep
}
