/*
 * Activity result contract that builds its launch intent from the login manager's own result
 * contract. It hands back the raw result code and intent, not a parsed login outcome.
 */
package com.calralia.tutorial.v2.screen

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

internal class FacebookLoginContract(
    private val callbackManager: CallbackManager?,
    private val loginManager: LoginManager?,
) : ActivityResultContract<Collection<String>, ActivityResult>() {

    /**
     * A null loginManager short-circuits to an empty Intent; a null callbackManager is still
     * passed on to the delegate contract.
     */
    override fun createIntent(context: Context, input: Collection<String>): Intent =
        loginManager?.createLogInActivityResultContract(callbackManager)?.createIntent(context, input) ?: Intent()

    /**
     * The result code and intent are only wrapped as an ActivityResult here, with no login
     * handling.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
