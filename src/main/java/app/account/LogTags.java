/*
 * Exposes one public, non-final static string holding a fully qualified class name.
 */
package app.account;

public abstract class LogTags {

    public static String tag = "app.account.DeleteAccountViewModel";
}
