/*
 * Declares the navigation contract for sign-in flows: each method but logout takes a host
 * activity, fragment or context and opens an account, auth, login, activation or web screen.
 */
package com.calralia.common.io.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calralia.common.io.model.EmailPass

interface AuthNavigator {
    fun openAccountScreen(activity: FragmentActivity, openedForResult: Boolean)
    fun openAuthScreen(activity: FragmentActivity, openBehavior: Int)
    fun openWebView(context: Context, url: String)
    fun openLoginScreen(context: Context)
    fun openLoginFragment(fragment: Fragment, openedForResult: Boolean)
    fun startActivationActivity(
        activity: Activity,
        emailPass: EmailPass,
        afterVerification: Boolean,
        openedForResult: Boolean = false,
        email: String = ""
    )
    fun logout()

    companion object {
        // Int codes named for openAuthScreen's openBehavior; the interface does not limit that
        // parameter to them.
        const val BEHAVIOR_OPEN_LOGIN = 7777
        const val BEHAVIOR_OPEN_SIGNUP = 7778
    }
}
