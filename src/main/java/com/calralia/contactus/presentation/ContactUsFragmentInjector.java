/*
 * Lets the dependency component inject fields into a ContactUsFragment instance.
 */
package com.calralia.contactus.presentation;

public interface ContactUsFragmentInjector {
  void injectFragment(ContactUsFragment contactUsFragment);
}
