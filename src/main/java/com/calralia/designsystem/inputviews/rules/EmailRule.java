/*
 * Checks text against Android's Patterns.EMAIL_ADDRESS regex and reports the message given to its
 * constructor.
 */
package com.calralia.designsystem.inputviews.rules;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class EmailRule implements ValidationRule {

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    public EmailRule(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean validate(String text) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // Null is turned into an empty string so the matcher never receives null.
        String toValidate = text == null ? "" : text;
        if (pattern != null) {
            return pattern.matcher(toValidate).matches();
        }

        // Used only when the pattern is null: then any non-empty text passes.
        return text != null && text.length() != 0;
    }

    private final String errorMessage;
}
