/*
 * Small stand-alone extension helpers adapt raw strings, session states and SDK error objects to
 * the auth interface types, keeping no shared state.
 */
package app.auth3

import com.paypal.android.platform.authsdk.authinterface.AuthenticationError
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState
import com.paypal.openid.b_2
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import org.json.JSONObject

fun String.parseAppGuid(): String {
    return try {
        // A key that is missing from valid JSON yields an empty string, not a new guid; only input
        // that fails to parse reaches the fallback.
        JSONObject(this).optString("app_guid")
    } catch (e: Exception) {
        // Fall back to a fresh random guid when the risk JSON cannot be parsed
        UUID.randomUUID().toString()
    }
}

fun SessionState.toAuthenticationState(): AuthenticationState {
    // Only LoggedIn maps to LoggedIn; every other session state becomes Remembered.
    return when (this) {
        SessionState.LoggedIn -> AuthenticationState.LoggedIn
        else -> AuthenticationState.Remembered
    }
}

fun b_2.toAuthenticationError(): AuthenticationError {
    // The receiver's message fills three of the text slots, and the error kind is always
    // AuthenticationFailure.
    return AuthenticationError.Auth(
        message,
        message,
        "",
        message,
        AuthenticationError.AuthError.AuthenticationFailure,
        null
    )
}

fun String.getBaseUrl(): String {
    // Port, path and query are dropped, keeping only protocol and host; malformed input returns
    // the fixed default base URL.
    return try {
        val url = URL(this)
        "${url.protocol}://${url.host}"
    } catch (e: MalformedURLException) {
        "https://api.paypal.com"
    }
}
