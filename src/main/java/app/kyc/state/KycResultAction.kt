/*
 * A single action that replaces the KYC result fetch state together with its loading flag.
 */
package app.kyc.state

import app.fetch.flow.FetchState
import com.calralia.sdk.model.IdentityAuthenticationStatus

internal sealed interface KycResultAction {
    data class SetKycResult(
        val kycResult: FetchState<IdentityAuthenticationStatus>,
        val isLoading: Boolean,
    ) : KycResultAction
}
