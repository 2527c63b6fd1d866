/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.paymentsheet.di;

public abstract class AbstractInjectionBase {
}
