package app.brivedex.renamesim

import com.calralia.sdk.model.PackageRequest

/**
 * User actions on a SIM.
 */
sealed interface SimAction {
    /**
     * Carries the target SIM and the requested name, which is never null here.
     */
    data class Rename(val simId: PackageRequest, val newName: String) : SimAction
}
