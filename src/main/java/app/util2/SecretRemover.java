package app.util2;

import kotlin.text.StringsKt;

public abstract class SecretRemover {
    public static final String sanitize(String input) {
        String result = removeSecret(input);
        return result;
    }

    private static final String removeSecret(String input) {
        // The trailing arguments 2 and null are passed unchanged to the library call; the input
        // string is forwarded as given.
        String result = StringsKt.v1(input, "_secret_", null, 2, null);
        return result;
    }
}
