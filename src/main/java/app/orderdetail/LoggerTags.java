/*
 * Holds a public, non-final log tag naming the order detail view model.
 */
package app.orderdetail;

public abstract class LoggerTags {
    public static String TAG = "app.orderdetail.OrderDetailViewModel";
}
