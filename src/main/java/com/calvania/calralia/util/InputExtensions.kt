/*
 * Wraps multi-method listener interfaces for text fields, a ViewPager, a TabLayout and a Facebook
 * LoginButton so callers pass one lambda for the single event they need; the other callbacks do
 * nothing. Each call adds a new listener and does not remove earlier ones, so calling twice on one
 * view runs both lambdas. The lambdas are crossinline because they run inside an anonymous object,
 * where a non-local return is not allowed.
 */
package com.calvania.calralia.util

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.viewpager.widget.ViewPager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText

/**
 * Fires after every change to the text, passing the full current text; a null Editable becomes the
 * string "null".
 */
inline fun TextInputEditText.afterTextChanged(
    crossinline afterTextChanged: (String) -> Unit,
) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }
    })
}

/**
 * Forwards only the selected page index; scroll position and state changes are ignored.
 */
inline fun ViewPager.onPageSelected(crossinline onPageSelected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }
    })
}

/**
 * The tab may be null per the interface; reselecting the current tab does not call the lambda.
 */
inline fun TabLayout.onTabSelected(
    crossinline onTabSelected: (TabLayout.Tab?) -> Unit,
) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            onTabSelected.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    })
}


/**
 * Only a successful login reaches the caller; cancel and error are swallowed, so the caller gets
 * no signal for them.
 */
inline fun LoginButton.registerSimpleCallback(
    callbackManager: CallbackManager,
    crossinline onSuccess: (LoginResult) -> Unit,
) {
    registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            onSuccess.invoke(result)
        }

        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
        }

    })
}

/**
 * Behaves the same as the TextInputEditText version, for an autocomplete field.
 */
inline fun AppCompatAutoCompleteTextView.afterTextChanged(
    crossinline afterTextChanged: (String) -> Unit,
) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

    })
}
