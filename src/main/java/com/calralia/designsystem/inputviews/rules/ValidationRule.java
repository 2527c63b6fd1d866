/*
 * Contract for one text check: validate returns whether the text passes, and getErrorMessage
 * returns the message paired with that check.
 */
package com.calralia.designsystem.inputviews.rules;

public interface ValidationRule {
    String getErrorMessage();
    boolean validate(String text);
}
