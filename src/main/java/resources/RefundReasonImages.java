/*
 * Holds the drawable ids of four refund-reason pictures as public constants from R.drawable; its
 * private constructor keeps the class from being instantiated.
 */
package resources;

import com.calvania.calralia.R;

/**
 * Pictures of the refund reasons.
 */
public final class RefundReasonImages {

    public static final int wrongPurchase = R.drawable.ic_refund_wrong_purchase;
    public static final int plansChanged = R.drawable.ic_refund_plans_changed;
    public static final int installationIssues = R.drawable.ic_refund_installation_issues;
    public static final int esimNotWorking = R.drawable.ic_refund_esim_not_working;

    private RefundReasonImages() {
    }
}
