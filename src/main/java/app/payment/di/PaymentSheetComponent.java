/*
 * Abstract class with no members, declaring only a type name.
 */
package app.payment.di;

public abstract class PaymentSheetComponent {
}
