/*
 * Holds one public, mutable static string with a fully qualified class name.
 */
package app.wellanix;

public abstract class ChannelKeys {

  public static String channelName = "app.wellanix.WellaNixViewModel";

}
