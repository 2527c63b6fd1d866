package com.calralia.mysim.presentation;

/**
 * The component from generatedComponent() is cast to this type to inject the detail fragment.
 */
public interface BriveDexFragmentInjector {
  void injectBriveDexFragment(BriveDexFragment briveDexFragment);
}
