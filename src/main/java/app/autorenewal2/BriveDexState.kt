/*
 * Immutable state for an eSIM detail view: a fetch state that, once loaded, carries a
 * BriveDexUiState, plus a separate renewal-loading flag. BriveDexUiState gathers header, usage,
 * phone-number, plan-history and action data. Its nested sealed interfaces list the exact cases
 * that code using them must handle with when. Every type is a data class or data object, so
 * updates are made with copy and compared by value.
 */
package app.autorenewal2

import com.calralia.autorenewal.presentation.v2.RenewalState
import com.calralia.common.io.model.EsimType
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.PackageRequest
import app.fetch.flow.FetchState
import app.catalog.FaqItem
import kotlinx.collections.immutable.ImmutableList
import app.usage.DataBundle
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState
import com.calralia.networks.NetworkCountryItem

/**
 * Defaults make a new instance Idle with isRenewalLoading false; the flag lives outside uiState,
 * so toggling it via copy leaves the loaded data untouched.
 */
data class BriveDexState(
    val uiState: FetchState<BriveDexUiState> = FetchState.Idle,
    val isRenewalLoading: Boolean = false,
) {

    /**
     * No field has a default, so whoever builds this must supply all of them; plansHistory and
     * planExpiredState are nullable, and a null plansHistory differs from an empty list.
     */
    data class BriveDexUiState(
        val simId: PackageRequest,
        val packageId: Int?,
        val header: Header,
        val plans: DataBundle,
        val faqs: ImmutableList<FaqItem>,
        val isUsageFromApi: Boolean,
        val phoneNumber: PhoneNumberState,
        val iccid: String,
        val countries: ImmutableList<NetworkCountryItem>,
        val activationExpirationWarning: String?,
        val zentaLixState: ZentaLixState,
        val isSimInstalled: Boolean,
        val remainingPlanRequest: RemainingPlanRequest,
        val plansHistory: ImmutableList<PlanHistoryItemState>?,
        val hasNotificationSupport: Boolean,
        val areNotificationsEnabled: Boolean,
        val planExpiredState: PlanExpiredState?,
        val mainActionButton: MainActionButton,
        val renewalState: RenewalState,
    ) {

        data class Header(
            val title: String,
            val imageUrl: String?,
            val simLabel: String?,
            val operator: Operator,
            val esimType: EsimType,
        )

        /**
         * validityOrNull uses an exhaustive when, so adding a new case fails to compile until that
         * getter handles it.
         */
        sealed interface PlanExpiredState {
            val title: String
            val description: String

            // Validity of the expired plan, or null when the state carries none
            val validityOrNull: String?
                get() = when (this) {
                    is ExpiredValidity -> validity
                    is ExpiredValidityAndGracePeriod -> validity
                    is Expired -> null
                }

            /**
             * Same fields as ExpiredValidity; the two differ only by type, so callers must match
             * on the class to tell them apart.
             */
            data class ExpiredValidityAndGracePeriod(
                override val title: String,
                override val description: String,
                val validity: String,
            ) : PlanExpiredState

            data class ExpiredValidity(
                override val title: String,
                override val description: String,
                val validity: String,
            ) : PlanExpiredState

            data class Expired(
                override val title: String,
                override val description: String,
            ) : PlanExpiredState
        }

        /**
         * TopUp takes an Int simId while UseEsim takes a PackageRequest, so the two cases cannot
         * share an id value directly.
         */
        sealed interface MainActionButton {

            data class TopUp(
                val simId: Int,
                val gracePeriod: Int?,
                val esimName: String,
                val slug: String,
                val simType: Int,
            ) : MainActionButton

            data class UseEsim(
                val simId: PackageRequest,
            ) : MainActionButton

            data class BuyNewEsim(
                val esimName: String,
                val slug: String,
                val simType: Int,
            ) : MainActionButton
        }

        /**
         * Dial and Sms carry what is needed to place the request; None and Support carry no data.
         */
        sealed interface RemainingPlanRequest {
            data class Dial(val phoneNumber: String) : RemainingPlanRequest
            data class Sms(val phoneNumber: String, val message: String) : RemainingPlanRequest
            data object None : RemainingPlanRequest
            data object Support : RemainingPlanRequest
        }

        /**
         * Dial and GetSMS mirror RemainingPlanRequest's Dial and Sms but are separate types, so a
         * value of one cannot be used as the other.
         */
        sealed interface PhoneNumberState {
            data class Available(val number: String) : PhoneNumberState
            data object NotAvailable : PhoneNumberState
            data class Dial(val phoneNumber: String) : PhoneNumberState
            data class GetSMS(val phoneNumber: String, val message: String) : PhoneNumberState
        }

        sealed interface ZentaLixState {
            data object Active : ZentaLixState
            data object Expired : ZentaLixState
            data object None : ZentaLixState
        }
    }
}
