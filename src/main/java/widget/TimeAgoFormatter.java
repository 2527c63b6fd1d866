/*
 * Formats a timestamp as a short relative label like "5m ago" or "yesterday" against the current
 * time.
 */
package widget;

public abstract class TimeAgoFormatter {

  public static String formatTimeAgo(long timeMillis) {
    // values this small are taken as seconds
    if (timeMillis < 1000000000000L) {
      timeMillis *= 1000L;
    }
    long now = System.currentTimeMillis();
    // Future and non-positive times return null instead of a label.
    if (timeMillis > now || timeMillis <= 0) return null;

    long diff = now - timeMillis;
    if (diff < 60000L) {
      return "just now";
    }
    if (diff < 120000L) {
      return "1m ago";
    }
    if (diff < 3000000L) {
      // Minutes are floored: a 149-second gap gives "2m ago", while gaps of 50 to 89 minutes read
      // "1h ago".
      return (diff / 60000L) + "m ago";
    }
    if (diff < 5400000L) {
      return "1h ago";
    }
    if (diff < 86400000L) {
      return (diff / 3600000L) + "h ago";
    }
    if (diff < 172800000L) {
      return "yesterday";
    }
    return (diff / 86400000L) + "d ago";
  }
}
