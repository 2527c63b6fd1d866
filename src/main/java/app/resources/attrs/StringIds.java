/*
 * Holds two integer values in public static fields that are not final.
 */
package app.resources.attrs;

public abstract class StringIds {
     public static int stringA = 2131624000;
     public static int stringB = 2131624001;
}
