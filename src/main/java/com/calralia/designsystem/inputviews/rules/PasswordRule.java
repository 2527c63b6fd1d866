/*
 * Validates passwords with one regex compiled once in the constructor, so each validate call only
 * runs a full match. Null text fails without touching the pattern.
 */
package com.calralia.designsystem.inputviews.rules;

import java.util.regex.Pattern;

public final class PasswordRule implements ValidationRule {

    @Override
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public PasswordRule(String errorMessage) {
        this.errorMessage = errorMessage;

        // At least one letter, one digit and one special character, 8 to 128 characters in total
        this.patternText = "^(?=.*[\\p{L}])(?=.*[\\d])(?=.*[!@#\\$%^&*()\\-_+=\\[\\]{}|;:'\",.<>?])[\n\\p{L}0-9!@#\\$%^&*()\\-_+=\\[\\]{}|;:'\",.<>?]{8,128}$";
        // Example: "abc12345!" has a letter, a digit, a symbol and 9 allowed characters, so it
        // passes. "abcdefgh" has no digit and fails, and any space fails because space is not in
        // the allowed set.
        pattern = java.util.regex.Pattern.compile(this.patternText);
    }

    @Override
    public boolean validate(String text) {
        return text != null && pattern.matcher(text).matches();
    }

    private final String errorMessage;
    private final String patternText;
    private final Pattern pattern;
}
