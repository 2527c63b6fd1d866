/*
 * Exposes one public, non-final static string holding a fully qualified class name.
 */
package com.calralia.creditcard.presentation;

public abstract class PresentationRoot {
    public static String rootClassName = "com.calralia.creditcard.presentation.CreditCardViewModel";
}
