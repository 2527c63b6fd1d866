/*
 * Interface that inject in Hilt_QuaroBexFragment casts the component to in order to inject a
 * QuaroBexFragment.
 */
package com.calralia.quarobex.presentation.quarobex;

public interface QuaroBexFragmentInjector {

    void injectQuaroBexFragment(QuaroBexFragment fragment);
}
