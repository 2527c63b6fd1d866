/*
 * Declares a single inject method that takes a KycDialogActivity.
 */
package kyc.injection;

import com.calralia.kycdialog.KycDialogActivity;

public interface KycDialogActivityInjector {
    void inject(KycDialogActivity activity);
}
