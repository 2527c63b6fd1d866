/*
 * Empty abstract class with no members or bindings of its own.
 */
package com.calralia.ui.checkout.securecheckout;

public abstract class SecureCheckoutModule {
}
