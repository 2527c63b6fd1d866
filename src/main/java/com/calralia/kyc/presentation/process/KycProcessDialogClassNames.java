/*
 * Exposes a mutable static string with the KYC process view model's class name.
 */
package com.calralia.kyc.presentation.process;

public abstract class KycProcessDialogClassNames {
    public static String processDialogClassName = "com.calralia.kyc.presentation.process.KycProcessViewModel";
}
