/*
 * Converts an API response to domain data through a Gson JSON round trip, so only fields whose
 * JSON names match are carried over.
 */
package app.auth.tokentocode

import com.google.gson.Gson
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeApiResponse
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData

fun TokenToCodeApiResponse.toTokenToCodeData(): TokenToCodeData {
    val gson = Gson()
    val jsonString = gson.toJson((this))
    return gson.fromJson(jsonString, TokenToCodeData::class.java)
}
