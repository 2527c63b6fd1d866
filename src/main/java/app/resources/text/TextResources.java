/*
 * Ten public static int fields, one per text name, each set to a fixed number; the values rise in
 * declaration order from titleText to footerText.
 */
package app.resources.text;

public abstract class TextResources {
  public static int titleText = 2132084434;

  public static int subtitleText = 2132084444;

  public static int buttonText = 2132084447;

  public static int errorText = 2132084448;

  public static int hintText = 2132084452;

  public static int labelText = 2132084463;

  public static int messageText = 2132084466;

  public static int warningText = 2132084470;

  public static int successText = 2132084474;

  public static int footerText = 2132084478;
}
