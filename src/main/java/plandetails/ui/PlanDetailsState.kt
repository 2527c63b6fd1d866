/*
 * Holds the immutable state of a plan details screen: SIM identity fields, a header, the data
 * bundle, optional renewal status, the available actions and an optional warning. Nested sealed
 * interfaces limit renewal and action values to the objects listed here, so a `when` over them can
 * be exhaustive.
 */
package plandetails.ui

import com.calralia.sdk.model.PackageRequest
import app.usage.DataBundle

data class PlanDetailsState(
    val simId: PackageRequest,
    val esimName: String,
    val slug: String,
    val simType: Int,

    val header: Header,
    val plans: DataBundle,
    val renewalStatus: RenewalStatus?,
    val actions: Actions,
    val warning: Warning?,
) {
    /**
     * Not sealed, so warning kinds may be added elsewhere; a null `warning` in the state carries
     * none.
     */
    interface Warning {
        data object EsimUnavailableWarning : Warning {
            /**
             * Returns a short label instead of the data object's default name.
             */
            override fun toString(): String = "EsimUnavailable"
        }
    }

    sealed interface RenewalStatus {
        data object RenewalOff : RenewalStatus {
            override fun toString(): String = "Off"
        }

        data object RenewalOn : RenewalStatus {
            override fun toString(): String = "On"
        }
    }

    data class Header(
        val countryName: String,
        val operatorName: String,
        val countryFlagUrl: String?,
    )

    /**
     * Either slot may be null, so zero, one or two actions can be present.
     */
    data class Actions(
        val primaryAction: Action.PrimaryAction?,
        val secondaryAction: Action.SecondaryAction?,
    )

    sealed interface Action {
        sealed interface PrimaryAction : Action {
            data object PrimaryTopUpAction : PrimaryAction {
                override fun toString(): String = "TopUp"
            }

            data object PrimaryDetailsAction : PrimaryAction {
                override fun toString(): String = "Details"
            }
        }
        sealed interface SecondaryAction : Action {
            /**
             * Prints "Details" just as PrimaryDetailsAction does, so `toString` alone doesn't tell
             * which slot an action belongs to.
             */
            data object SecondaryDetailsAction : SecondaryAction {
                override fun toString(): String = "Details"
            }
        }
    }
}
