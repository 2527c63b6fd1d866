/*
 * Holds one static, non-final integer resource identifier.
 */
package paymentsheet.ui;

public abstract class ResourceIdsAlternate {
    public static int RES_ID = 2131624601;
}
