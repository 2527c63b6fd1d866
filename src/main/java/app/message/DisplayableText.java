/*
 * Contract for a text item exposing resolvable display text, a visibility flag and its raw string
 * value.
 */
package app.message;

import com.stripe.android.core.strings.ResolvableString;

public interface DisplayableText {
    ResolvableString getText();
    boolean isVisible();
    String getRawValue();
}
