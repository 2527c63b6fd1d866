/*
 * Registers a Facebook login callback on a LoginButton so that callers only supply a success
 * handler. The cancel and error overrides have empty bodies. The LoginResult is passed to
 * onSuccess unchanged, through the given CallbackManager.
 */
package com.calralia.util

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

fun LoginButton.registerSimpleCallback(callbackManager: CallbackManager, onSuccess: (LoginResult) -> Unit) {
    registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
        override fun onCancel() {}
        override fun onError(error: FacebookException) {}
        override fun onSuccess(result: LoginResult) {
            onSuccess.invoke(result)
        }
    })
}
