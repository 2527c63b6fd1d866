/*
 * Thirteen static int fields set to fixed numbers, plus two that take string IDs from the R.string
 * class of another package.
 */
package app.paging;

public abstract class StyleResources {
  public static int style1 = 2132082828;

  public static int style2 = 2132082829;

  public static int style3 = 2132082841;

  public static int style4 = 2132082842;

  public static int style5 = 2132082843;

  public static int style6 = 2132084369;

  public static int style7 = 2132084370;

  public static int style8 = 2132084371;

  public static int style9 = 2132084372;

  public static int style10 = 2132084373;

  public static int style11 = 2132084374;

  public static int style12 = 2132084375;

  public static int style13 = 2132084376;

  /**
   * These two read R.string when the class initializes, so they follow that class's values rather
   * than a literal written here.
   */
  public static int fileSaved = com.calvania.calralia.R.string.file_saved;

  public static int pageNumberFormat = com.calvania.calralia.R.string.page_number_format;
}
