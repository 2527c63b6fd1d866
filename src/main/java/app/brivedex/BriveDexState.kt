/*
 * Describes the brivedex screen's SIM section: still loading, a success carrying the SIM, its
 * usage and its display data, or an error with a message.
 */
package app.brivedex

import app.localization.LocaleHolder
import app.localization.offlineYouAreOfflineLabel
import com.calralia.sdk.model.Operator.OperatorStyle
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage

sealed interface BriveDexState {
    data object Loading : BriveDexState
    data class Success(
        val simItem: SimItem,
        val simUsage: SimUsage,
        val detailData: BriveDexData
    ) : BriveDexState
    /**
     * Both error cases expose their text as message, and GenericError passes its errorMessage
     * straight through to it.
     */
    sealed class ErrorState(val message: String) : BriveDexState {
        data class GenericError(val errorMessage: String): ErrorState(errorMessage)
        /**
         * The message is the localized offline label from LocaleHolder, read when this object is
         * first initialized.
         */
        data object NoConnection : ErrorState(
            LocaleHolder.offlineYouAreOfflineLabel
        )
    }

    data class BriveDexData(
        val iccid: String,
        val gradientStart: String,
        val gradientEnd: String?,
        val style: OperatorStyle,
        val coverageLabel: String?,
        val enableCoverageClick: Boolean,
        val installationTitle: String,
        val phoneNumber: PhoneNumber?
    )

    data class PhoneNumber(
        val number: String,
        val showInstruction: Boolean
    )
}
