/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package com.calralia.creditcard.presentation;

public abstract class PresentationModule {
}
