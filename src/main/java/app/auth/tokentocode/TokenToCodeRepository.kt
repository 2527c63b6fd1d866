/*
 * Exchanges an access token for a code by calling the token-to-code endpoint and turning the
 * response into a ResultStatus. connect switches to the injected dispatcher, builds headers from
 * the client config plus a bearer token, and builds the body with buildRequest. It then posts the
 * request and maps the outcome to a result: success, success with no body, 401, another error
 * status, or no error body. Error bodies are parsed with Gson into one of two error shapes, chosen
 * by status code. If parsing fails, the message and code fall back to GENERIC_ERROR.
 */
package app.auth.tokentocode

import com.google.gson.Gson
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.AuthHeaderBuilder
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeApiRequest
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeOperationErrorServerResponse401
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeOperationErrorServerResponseNon401
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData
import quareno.ThirdPartyIdentityConnector
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * dispatcher defaults to Dispatchers.IO and decides which thread pool runs the header building,
 * the network call and the parsing inside connect.
 */
class TokenToCodeRepository(
    private val clientConfig: ClientConfig,
    private val tokenToCodeApiService: TokenToCodeApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ThirdPartyIdentityConnector {

    override suspend fun connect(
        inputData: TokenToCodeInputData,
        listener: ThirdPartyIdentityConnect.Listener
    ): ResultStatus<TokenToCodeData> {
        return withContext(dispatcher) {
            try {
                // A new header map is built on each call, and the Authorization entry is then set
                // on it, replacing any value the builder put there.
                val headerMap = AuthHeaderBuilder(clientConfig).buildHeaderMap()
                // A null access token becomes an empty string, so the Authorization header is
                // still sent.
                headerMap["Authorization"] = "Bearer ${inputData.accessToken ?: ""}"

                // The request body takes only the intent name from the input; the access token
                // travels in the header alone.
                val authReq = buildRequest(inputData)

                val response = tokenToCodeApiService.postTokenToCode(authReq, headerMap)

                if (response.isSuccessful) {
                    // A 2xx response with a body becomes a success, with the correlation id taken
                    // from the mapped data's metadata. A 2xx response with no body becomes a
                    // NO_DATA_FOUND error instead.
                    return@withContext response.body()?.let {
                        ResultStatus.withSuccess(
                            data = it.toTokenToCodeData(),
                            correlationId = it.toTokenToCodeData().metadata?.correlationId
                        )
                    } ?: ResultStatus.withException(
                        AuthenticationError.Network(
                            message ="Data not found",
                            errorCode = "NO_DATA_FOUND"
                        )
                    )
                } else {
                    // A failed response with no error body becomes NETWORK_EXCEPTION. Otherwise
                    // the status code picks which error shape to parse.
                    return@withContext response.errorBody()?.let {
                        if (response.code() == 401) {
                            // runCatching turns a malformed or unreadable body into null, so the
                            // GENERIC_ERROR fallbacks apply instead of an exception escaping. For
                            // example, a 401 whose body is not JSON gives GENERIC_ERROR for both
                            // the message and the code.
                            val errorResponseFor401 = runCatching {
                                Gson().fromJson(
                                    response.errorBody()?.string(),
                                    TokenToCodeOperationErrorServerResponse401::class.java
                                )
                            }.getOrNull()
                            // Every 401 result carries the fixed correlation id NO_CAL_ID_WITH_401
                            // rather than one read from the body.
                            return@withContext ResultStatus.withException(
                                AuthenticationError.Network(
                                    message = errorResponseFor401?.error_description ?: "GENERIC_ERROR",
                                    errorCode = errorResponseFor401?.error ?: "GENERIC_ERROR"
                                ),
                                correlationId = "NO_CAL_ID_WITH_401"
                            )
                        } else {
                            val errorResponseNon401 = runCatching {
                                Gson().fromJson(
                                    response.errorBody()?.string(),
                                    TokenToCodeOperationErrorServerResponseNon401::class.java
                                )
                            }.getOrNull()
                            // Here the correlation id comes from the parsed body's metadata and is
                            // null when parsing fails. For example, a 500 with an unparseable body
                            // yields GENERIC_ERROR for both fields and no correlation id.
                            return@withContext ResultStatus.withException(
                                AuthenticationError.Network(
                                    message = errorResponseNon401?.result?.message ?: "GENERIC_ERROR",
                                    errorCode = errorResponseNon401?.result?.code ?: "GENERIC_ERROR"
                                ),
                                correlationId = errorResponseNon401?.metadata?.correlationId
                            )
                        }
                    } ?: ResultStatus.withException(
                        AuthenticationError.Network(
                            message = "network exception",
                            errorCode = "NETWORK_EXCEPTION"
                        )
                    )
                }
            } catch (e: IOException) {
                // Only IOException is caught here, so other exceptions reach
                // the caller.
                return@withContext ResultStatus.withException(
                    AuthenticationError.Network(
                        message = e.message ?: "",
                        errorCode = "NETWORK_EXCEPTION",
                        cause = e.cause
                    )
                )
            }
        }
    }

    /**
     * Builds the request body mostly from clientConfig; only intentName comes from the input.
     */
    fun buildRequest(
        inputData: TokenToCodeInputData
    ): TokenToCodeApiRequest {
        val gson = Gson()
        // appInfo and deviceInfo are sent as JSON-encoded strings made by Gson, while the risk
        // data, client id and redirect URI are passed through unchanged.
        return TokenToCodeApiRequest(
            appInfo = gson.toJson(clientConfig.appInfo),
            deviceInfo = gson.toJson(clientConfig.deviceInfo),
            riskPayload = clientConfig.riskData,
            intentName = inputData.intentName,
            clientId = clientConfig.clientId,
            redirectUri = clientConfig.redirectUri,
        )
    }
}
