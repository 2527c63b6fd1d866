/*
 * Requests to fetch a KYC result, either the default one or one for a package, each carrying a
 * forceRefresh flag.
 */
package app.kyc.state

internal sealed interface KycFetchAction {
    data class FetchDefaultKycResult(
        val forceRefresh: Boolean,
    ) : KycFetchAction

    data class FetchKycResultByPackage(
        val packageId: String,
        val forceRefresh: Boolean,
    ) : KycFetchAction
}
