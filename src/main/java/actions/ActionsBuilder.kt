// The actions of one eSIM card in the My eSIMs list (top-up and details); com.calralia.mysim.v2.MySimsViewModel builds them per eSIM.
package actions

import com.calralia.common.io.model.SimStatus
import plandetails.ui.PlanDetailsState

object ActionsBuilder {
    /**
     * A rechargeable eSIM offers a top-up first and its details second; one that can't be topped
     * up, or whose status is unknown, offers only its details.
     */
    fun build(
        simStatus: SimStatus?,
        renewalStatus: PlanDetailsState.RenewalStatus?,
        isRenewable: Boolean,
    ): PlanDetailsState.Actions =
        if (isRenewable && simStatus != null) {
            PlanDetailsState.Actions(
                primaryAction = PlanDetailsState.Action.PrimaryAction.PrimaryTopUpAction,
                secondaryAction = PlanDetailsState.Action.SecondaryAction.SecondaryDetailsAction,
            )
        } else {
            PlanDetailsState.Actions(
                primaryAction = PlanDetailsState.Action.PrimaryAction.PrimaryDetailsAction,
                secondaryAction = null,
            )
        }
}
