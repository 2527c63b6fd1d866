package com.calralia.mysim.presentation;

/**
 * The component from k() is cast to this type to inject the detail fragment.
 */
public interface BriveDexFragmentInjector {
  void injectBriveDexFragment(BriveDexFragment briveDexFragment);
}
