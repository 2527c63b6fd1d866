/*
 * Builds ready-made lists of validation rules for text fields, each rule carrying the error
 * message it reports. Every list opens with a non-blank check. The password list adds bounds of 8
 * to 128 characters and a password check. The confirm list binds a match rule to the original
 * password field, so it compares against that field's latest text.
 */
package com.calralia.designsystem.inputviews.rules

import com.calralia.designsystem.inputviews.CalraliaTextfield

object InputRules {
    fun requiredRules(
        errorMessageEmpty: String
    ): List<ValidationRule> {
        // Non-blank input shorter than six characters fails the second rule.
        return listOf(
            MinLengthRule(errorMessageEmpty),
            MinLengthRule(errorMessageEmpty, MIN_LENGTH)
        )
    }

    fun passwordRules(
        errorMessageEmpty: String,
        errorMessageMinLength: String,
        errorMessageMaxLength: String,
        errorMessage: String
    ): List<ValidationRule> {
        return listOf(
            MinLengthRule(errorMessageEmpty),
            MinLengthRule(errorMessageMinLength, PASSWORD_MIN_LENGTH),
            MaximumLengthRule(errorMessageMaxLength, PASSWORD_MAX_LENGTH),
            PasswordRule(errorMessage)
        )
    }

    fun passwordConfirmRules(
        errorMessageEmpty: String,
        errorMessagePasswordMatch: String,
        passwordInput: CalraliaTextfield
    ): List<ValidationRule> {
        val minLengthRule = MinLengthRule(errorMessageEmpty)
        val passwordMatchRule =
            PasswordMatchRule(errorMessagePasswordMatch)

        passwordMatchRule.bindTo(passwordInput)

        return listOf(minLengthRule, passwordMatchRule)

    }

    private const val MIN_LENGTH = 6
    private const val PASSWORD_MIN_LENGTH = 8
    private const val PASSWORD_MAX_LENGTH = 128
}
