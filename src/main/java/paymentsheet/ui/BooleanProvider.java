/*
 * Single-method callback that yields a boolean when invoked.
 */
package paymentsheet.ui;

public interface BooleanProvider {
    boolean invoke();
}
