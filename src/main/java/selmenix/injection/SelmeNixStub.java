/*
 * Abstract class with no fields or methods, so it cannot be instantiated.
 */
package selmenix.injection;

public abstract class SelmeNixStub {
}
