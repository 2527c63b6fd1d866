/*
 * Exposes six navigation action ids from the app's R as public static int fields. Each field
 * copies its R.id value when the class initialises, and because none is final, any code can
 * reassign one.
 */
package app.resources3;

import com.calvania.calralia.R;

/** Navigation action ids that NavNavDirections names, from the app's R. */
public abstract class ActionIds {
    public static int actionToDefault = R.id.actionToDefault;
    public static int actionToChoosePaymentMethod = R.id.actionToChoosePaymentMethod;
    public static int actionToSecureCheckout = R.id.actionToSecureCheckout;
    public static int actionToPackageListing = R.id.actionToPackageListing;
    public static int actionToPackageDetail = R.id.actionToPackageDetail;
    public static int actionToFreemiumInfo = R.id.actionToFreemiumInfo;
}
