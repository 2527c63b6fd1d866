/*
 * Holds one public, mutable static string with a fully qualified class name.
 */
package app.wellanix;

public abstract class ChannelKeysAlt {

  public static String channelNameAlt = "app.wellanix.WellaNixViewModel";

}
