/*
 * Holds the same non-final static class-name string as LogTags, in a separate class.
 */
package app.account;

public abstract class LogTagsCopy {

    public static String tag = "app.account.DeleteAccountViewModel";
}
