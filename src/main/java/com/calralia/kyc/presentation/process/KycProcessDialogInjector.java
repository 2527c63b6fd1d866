/*
 * Declares the injection call that Hilt_KycProcessDialog makes on its generated component.
 */
package com.calralia.kyc.presentation.process;

public interface KycProcessDialogInjector {
    void injectKycProcessDialog(KycProcessDialog kycProcessDialog);
}
