/*
 * Declares the entry point that injects dependencies into a search fragment.
 */
package com.calralia.search.presentation;

public interface SearchFragmentInjector {
    void inject(SearchFragment searchFragment);
}
