/*
 * Maps a purchase effect to a display mode, recording the KYC parameters first when the purchase
 * succeeds.
 */
package app.evrerel.screen

import app.kyc.state.PurchaseEffect
import app.localization.Babel2
import app.localization.getErrorLabel
import app.localization.getSuccessLabel
import td.ErrorMapper

private class ResultHandler(
    private val getKycParams: () -> KycParams,
    private val onKycParams: (Boolean, String) -> Unit,
    private val onDisplayMode: (SimDisplayMode) -> Unit
) {
    suspend operator fun invoke(effect: PurchaseEffect) {
        // Params are read at call time, so the latest package id and one-time flag are the ones
        // recorded.
        val params = getKycParams()
        when (effect) {
            is PurchaseEffect.Success -> {
                onKycParams(params.isKycOneTime, params.packageId)
                onDisplayMode(SimDisplayMode.Success(getSuccessLabel(Babel2), effect.value))
            }

            is PurchaseEffect.Error -> {
                // Errors only change the display mode; the KYC params are not recorded.
                onDisplayMode(SimDisplayMode.Error(getErrorLabel(Babel2), ErrorMapper.map(effect.value)))
            }
        }
    }
}
