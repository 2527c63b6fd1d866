/*
 * Adapts the Facebook login manager's activity result contract so the launcher gets back the raw
 * result code and intent as an ActivityResult, leaving the login outcome to be read elsewhere.
 */
package com.calralia.auth.v2.screen.components

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.facebook.login.LoginManager
import com.facebook.CallbackManager

private class FacebookLoginContract(
    private val callbackManager: CallbackManager,
    private val loginManager: LoginManager?
) : ActivityResultContract<Collection<String>, ActivityResult>() {

    /**
     * Without a login manager, this falls back to an empty Intent instead of failing.
     */
    override fun createIntent(context: Context, input: Collection<String>): Intent =
        loginManager
            ?.createLogInActivityResultContract(callbackManager)
            ?.createIntent(context, input)
            ?: Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
