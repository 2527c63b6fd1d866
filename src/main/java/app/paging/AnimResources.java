/*
 * Holds five public static int fields, anim1 to anim5, each set to a fixed number.
 */
package app.paging;

public abstract class AnimResources {
  public static int anim1 = 2131623983;

  public static int anim2 = 2131624292;

  public static int anim3 = 2131624533;

  public static int anim4 = 2131624534;

  public static int anim5 = 2131624535;
}
