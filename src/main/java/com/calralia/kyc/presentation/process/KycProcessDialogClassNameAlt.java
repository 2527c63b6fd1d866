/*
 * Holds a mutable static string naming the KYC process view model class.
 */
package com.calralia.kyc.presentation.process;

public abstract class KycProcessDialogClassNameAlt {

    public static String processDialogClassNameAlt = "com.calralia.kyc.presentation.process.KycProcessViewModel";
}
