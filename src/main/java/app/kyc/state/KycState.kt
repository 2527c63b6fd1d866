/*
 * Holds the KYC result fetch state and a loading flag, which start as idle and not loading.
 */
package app.kyc.state

import app.fetch.flow.FetchState
import com.calralia.sdk.model.IdentityAuthenticationStatus

internal data class KycState(
    val kycResult: FetchState<IdentityAuthenticationStatus> = FetchState.Idle,
    val isLoading: Boolean = false,
)
