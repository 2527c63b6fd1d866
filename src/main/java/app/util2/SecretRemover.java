package app.util2;

import kotlin.text.StringsKt;

public abstract class SecretRemover {
    public static final String sanitize(String input) {
        String result = removeSecret(input);
        return result;
    }

    private static final String removeSecret(String input) {
        // Without the delimiter, the input is returned whole.
        String result = StringsKt.substringBefore(input, "_secret_", input);
        return result;
    }
}
