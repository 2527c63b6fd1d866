/*
 * The injection entry point Hilt_MySimFragment casts its component to.
 */
package com.calralia.ui.mysims;

public interface MySimFragmentInjector {
   void inject(MySimFragment fragment);
}
