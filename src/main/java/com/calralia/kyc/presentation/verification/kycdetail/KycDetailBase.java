/*
 * Empty abstract class that declares no fields or methods.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

public abstract class KycDetailBase {
}
