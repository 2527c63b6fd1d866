package app.util2;

import kotlin.text.StringsKt;

public abstract class SecretRemover {
    public static final String sanitize(String input) {
        return removeSecret(input);
    }

    private static final String removeSecret(String input) {
        // Without the delimiter, the input is returned whole.
        return StringsKt.substringBefore(input, "_secret_", input);
    }
}
