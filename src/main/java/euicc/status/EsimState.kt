/*
 * Models the possible outcomes of an eSIM operation: idle, success, a generic error, an error that
 * carries an Intent, and five ErrorState kinds. Each ErrorState kind holds a result code, an
 * optional detailed code and an optional error code. Because both interfaces are sealed, a when
 * over them can be exhaustive without an else branch.
 */
package euicc.status

import android.content.Intent

sealed interface EsimState {
    data object Idle : EsimState {
        /**
         * Returns only the bare object name, such as "Idle".
         */
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Success : EsimState {
        override fun toString(): String {
            return "Success"
        }
    }

    /**
     * Callers can read resultCode and detailedCode from any error here without matching the
     * concrete class, but errorCode is declared only on each subclass.
     */
    sealed interface ErrorState : EsimState {
        val resultCode: Int
        val detailedCode: Int?

        data class Timeout(
            override val resultCode: Int,
            override val detailedCode: Int?,
            val errorCode: Int?,
        ) : ErrorState

        data class InsufficientMemory(
            override val resultCode: Int,
            override val detailedCode: Int?,
            val errorCode: Int?,
        ) : ErrorState

        data class ConnectionError(
            override val resultCode: Int,
            override val detailedCode: Int?,
            val errorCode: Int?,
        ) : ErrorState

        data class Unrecognized(
            override val resultCode: Int,
            override val detailedCode: Int?,
            val errorCode: Int?,
        ) : ErrorState

        data class CarrierLocked(
            override val resultCode: Int,
            override val detailedCode: Int?,
            val errorCode: Int?,
        ) : ErrorState
    }

    data object GenericError : EsimState {
        override fun toString(): String {
            return "GenericError"
        }
    }

    /**
     * Holds the Intent that goes with this error.
     */
    data class ResolvableError(val intent: Intent) : EsimState
}
