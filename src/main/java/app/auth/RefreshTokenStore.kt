/*
 * Stores and reads back two strings, a refresh token and a risk visitor id, under fixed keys in
 * one named preferences file, using the read and write helpers inherited from BasePreferences.
 */
package app.auth

import android.content.Context

import com.paypal.android.platform.authsdk.authcommon.model.BasePreferences

/**
 * Encrypted preferences holding the AuthCore refresh token and the risk visitor id.
 */
class RefreshTokenStore(private val context: Context) :
    BasePreferences(context, PREFS_NAME) {

    fun getRefreshToken(): String? = decryptString(KEY_REFRESH_TOKEN, null)
    fun getRiskVisitorId(): String? = decryptString(KEY_RISK_VISITOR_ID, null)

    fun setRefreshToken(refreshToken: String) {
        encryptAndAddToPreference(KEY_REFRESH_TOKEN, refreshToken)
    }

    fun setRiskVisitorId(riskVisitorID: String) {
        encryptAndAddToPreference(KEY_RISK_VISITOR_ID, riskVisitorID)
    }

    fun clearTokens() {
        clear()
    }

    /**
     * Both keys live in the file named by PREFS_NAME, so renaming any of these constants leaves
     * values already saved under the old name unreadable.
     */
    private companion object {
        const val PREFS_NAME = "com.paypal.android.authcore.refreshToken"
        const val KEY_REFRESH_TOKEN = "refreshToken"
        const val KEY_RISK_VISITOR_ID = "riskVisitorId"
    }
}
