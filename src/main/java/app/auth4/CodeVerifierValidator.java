/*
 * Checks a PKCE code verifier: length 43 to 128 and only letters, digits, '-', '.', '_' and '~'.
 * The first broken rule throws IllegalArgumentException.
 */
package app.auth4;

import java.util.regex.Pattern;

public abstract class CodeVerifierValidator {
    private static final Pattern CODE_VERIFIER_PATTERN = Pattern.compile("^[0-9a-zA-Z\\-\\.\\_\\~]{43,128}$");

    public static void validateCodeVerifier(String codeVerifier) {
        // Length checks run before the pattern so the message names the problem, e.g. 42
        // characters fails here; a null verifier throws NullPointerException.
        Preconditions.checkArgument(43 <= codeVerifier.length(), "codeVerifier length is shorter "
                + "than allowed by the PKCE specification");
        Preconditions.checkArgument(codeVerifier.length() <= 128, "codeVerifier length is longer "
                + "than allowed by the PKCE specification");
        Preconditions.checkArgument(CODE_VERIFIER_PATTERN.matcher(codeVerifier).matches(),
                "codeVerifier string contains illegal characters");
    }
}
