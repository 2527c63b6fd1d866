/*
 * Declares a Retrofit endpoint that posts a token-to-code request as JSON and returns the raw
 * Response, so callers must check the status code and read the body or error body themselves.
 */
package app.auth.tokentocode

import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeApiRequest
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenToCodeApiService {
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json"
    )
    /**
     * The path starts with a slash, so Retrofit resolves it from the root of the base URL's host.
     */
    @POST("/v1/mfsauth/user/token/token_to_code")
    suspend fun postTokenToCode(
        @Body body: TokenToCodeApiRequest,
        @HeaderMap headers: Map<String, String>
    ) : Response<TokenToCodeApiResponse>
}
