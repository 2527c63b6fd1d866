/*
 * Turns Facebook login outcomes into LoginAction values passed to the single callback. A success
 * forwards the access token, an error forwards a localized network error, and a cancel produces no
 * action.
 */
package social.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import login.LoginAction

class FacebookLoginCallback(
    private val callback: (
        LoginAction
    ) -> Unit
) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) = handleResult(result)

    override fun onCancel() {
        // Do nothing on cancel
    }

    override fun onError(error: FacebookException) {
        callback(LoginAction.Error(LocaleHolder.networkErrorTitle()))
    }

    /**
     * Only the access token's string is forwarded, and the rest of the result is dropped.
     */
    fun handleResult(result: LoginResult) {
        callback(LoginAction.FacebookToken(result.accessToken.token))
    }
}
