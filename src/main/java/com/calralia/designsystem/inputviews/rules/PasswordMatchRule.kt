/*
 * Checks that a field's value equals the text last typed into another, bound field. bindTo
 * registers a text watcher that copies the bound field's text after each change, and validate
 * compares against that copy. A null value fails, and so does any value entered before the bound
 * field has changed.
 */
package com.calralia.designsystem.inputviews.rules

import android.text.Editable
import android.text.TextWatcher
import com.calralia.designsystem.inputviews.CalraliaTextfield

class PasswordMatchRule(private val errorMessage: String) : ValidationRule {
    override fun getErrorMessage(): String = errorMessage

    private var inputText: String? = null

    fun bindTo(calraliaTextfield: CalraliaTextfield) {
        calraliaTextfield.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }

            override fun afterTextChanged(s: Editable?) {
                inputText = s?.toString()

            }
        })
    }

    override fun validate(s: String?): Boolean {
        return s != null && s == inputText
    }
}
