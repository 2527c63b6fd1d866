/*
 * Interface that inject in Hilt_VerifyQuaroBexFragment casts the component to in order to inject a
 * VerifyQuaroBexFragment.
 */
package com.calralia.quarobex.presentation.verifypin;

public interface VerifyQuaroBexFragmentInjector {

    void injectVerifyQuaroBexFragment(VerifyQuaroBexFragment fragment);
}
