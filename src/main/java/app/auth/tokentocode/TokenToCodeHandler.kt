/*
 * Exchanges an access token for an authorization code and reports the outcome to a listener, with
 * optional analytics tracking. tokenToCode builds a repository from the client config and an auth
 * API obtained from the core component. It logs a "triggered" impression and awaits connect. It
 * then maps the ResultStatus: a success gives the listener a map holding the auth code under
 * "code", and a network failure gives the listener an error carrying the code, message,
 * correlation id and intent name.
 */
package app.auth.tokentocode

import app.analytics7.AnalyticsEvents
import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.getAuthApi
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData
import quareno.ThirdPartyIdentityConnector
import tracking.AnalyticsTracker

internal class TokenToCodeHandler(
    private val clientConfig: ClientConfig,
    private val authCoreComponent: AuthCoreComponent,
    private val analyticsTracker: AnalyticsTracker?,
) {
    suspend fun tokenToCode(
        accessToken: String,
        intentName: String,
        listener: ThirdPartyIdentityConnect.Listener,
    ) {
        // A new repository and API service are built on every call, so no connection state carries
        // over between calls.
        val connector: ThirdPartyIdentityConnector = TokenToCodeRepository(
            clientConfig = clientConfig,
            authApi = authCoreComponent.getAuthApi(TokenToCodeApiService::class.java),
        )

        // analyticsTracker is nullable, so each tracking call here and below is skipped when no
        // tracker was supplied.
        analyticsTracker?.onTrackEvent(
            event = AnalyticsEvents.impression(
                flow = "native_auth_token_to_code_call",
                state = "triggered",
                details = "IntentName: $intentName",
            ),
        )

        val inputData = TokenToCodeInputData(
            accessToken = accessToken,
            intentName = intentName
        )

        val result =
            connector.connect(inputData, listener)

        when (result) {
            is ResultStatus.Success -> {
                // On success the event is tracked before the listener is notified; the failure
                // branch does the reverse.
                analyticsTracker?.onTrackEvent(
                    event = AnalyticsEvents.impression(
                        flow = "native_auth_token_to_code_call",
                        state = "success",
                        correlationId = result.correlationId,
                    ),
                )

                listener.onSuccess(
                    ThirdPartyIdentityConnect.TokenToCodeSuccessData(
                        result = mapOf("code" to (result.data as TokenToCodeData).result.authCode)
                    )
                )
            }
            is ResultStatus.Failure -> {
                // Only AuthenticationError.Network failures reach the listener or analytics; any
                // other failure type ends the call with no callback and no event.
                if (result.exception is AuthenticationError.Network) {
                    listener.onError(
                        ThirdPartyIdentityConnect.TokenToCodeError(
                            errorCode = (result.exception as AuthenticationError.Network).code,
                            errorMessage = result.exception.message,
                            correlationId = result.correlationId,
                            intentName = intentName
                        )
                    )

                    analyticsTracker?.onTrackEvent(
                        event = AnalyticsEvents.error(
                            flow = "native_auth_token_to_code_call",
                            state = "failure",
                            details = result.exception.message,
                            code = (result.exception as AuthenticationError.Network).code,
                            correlationId = result.correlationId
                        )
                    )
                }
            }
        }
    }
}
