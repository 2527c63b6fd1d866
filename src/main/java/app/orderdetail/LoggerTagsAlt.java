/*
 * Second holder with the same tag text; assigning one field leaves the other unchanged.
 */
package app.orderdetail;

public abstract class LoggerTagsAlt {
    public static String TAG = "app.orderdetail.OrderDetailViewModel";
}
