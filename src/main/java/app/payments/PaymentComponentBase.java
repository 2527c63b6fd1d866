/*
 * Empty abstract base type with no members or behaviour.
 */
package app.payments;

public abstract class PaymentComponentBase {}
