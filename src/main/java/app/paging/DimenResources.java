/*
 * Twelve public static int fields, dimen1 to dimen12, each set to a fixed number; the values rise
 * with the index, from the first field to the last.
 */
package app.paging;

public abstract class DimenResources {
  public static int dimen1 = 2131428155;

  public static int dimen2 = 2131428808;

  public static int dimen3 = 2131428904;

  public static int dimen4 = 2131429013;

  public static int dimen5 = 2131429015;

  public static int dimen6 = 2131429016;

  public static int dimen7 = 2131429088;

  public static int dimen8 = 2131429089;

  public static int dimen9 = 2131429206;

  public static int dimen10 = 2131429258;

  public static int dimen11 = 2131429810;

  public static int dimen12 = 2131430212;
}
