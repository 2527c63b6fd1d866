/*
 * Empty abstract holder for the tips screen module, with no members.
 */
package com.calralia.kyc.presentation.tips;

public abstract class KycTipsModule {

}
