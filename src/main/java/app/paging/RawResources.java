/*
 * A single public static int field holding a fixed number.
 */
package app.paging;

public abstract class RawResources {
  public static int raw = 2131755009;
}
