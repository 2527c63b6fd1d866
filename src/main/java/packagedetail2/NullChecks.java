/*
 * Returns true only when both strings are non-null; empty strings still pass.
 */
package packagedetail2;

public abstract class NullChecks {
    public static final boolean bothNotNull(String str, String str2) {
        return str != null && str2 != null;
    }
}
