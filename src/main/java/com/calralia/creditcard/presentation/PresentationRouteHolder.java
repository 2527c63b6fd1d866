/*
 * Holds the same class-name string as PresentationRoot, also public and reassignable.
 */
package com.calralia.creditcard.presentation;

public abstract class PresentationRouteHolder {
    public static String rootClassName = "com.calralia.creditcard.presentation.CreditCardViewModel";
}
