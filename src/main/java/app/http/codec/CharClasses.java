package app.http.codec;

/**
 * The character classes the codec's matchers test (written from them): a plain character needs no
 * URI encoding (RFC 3986 unreserved), a token character may stand in an HTTP token (RFC 7230
 * tchar), a value character in a raw cookie value (RFC 6265 cookie-octet).
 */
public final class CharClasses {
    private CharClasses() {
    }

    public static boolean isPlainChar(char c) {
        return isAlphaNum(c) || c == '-' || c == '.' || c == '_' || c == '~';
    }

    public static boolean isTokenChar(char c) {
        return isAlphaNum(c) || "!#$%&'*+-.^_`|~".indexOf(c) >= 0;
    }

    public static boolean isValueChar(char c) {
        return c >= 0x21 && c <= 0x7E && c != '"' && c != ',' && c != ';' && c != '\\';
    }

    private static boolean isAlphaNum(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }
}
