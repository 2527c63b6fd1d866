/*
 * Declares an empty abstract class with no fields, methods or behaviour.
 */
package app.paymentsheet.di;

public abstract class ComponentMarker {}
