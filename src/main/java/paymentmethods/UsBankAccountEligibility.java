/*
 * Decides whether a US bank account can be offered. isEligible is true only when the USBankAccount
 * code is absent from one metadata code collection, "bank_account" is present in another, and
 * billing details are either set to be collected or already given.
 */
package paymentmethods;

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.paymentsheet.PaymentSheet;

import kotlin.text.StringsKt;

public abstract class UsBankAccountEligibility {
public static final boolean isEligible(PaymentMethodMetadata metadata) {
return UsBankAccountEligibility.isBankAccountSupported(metadata);
}

private static final boolean requiresBillingDetails(PaymentMethodMetadata paymentMethodMetadata) {
// Any collection value other than Never counts, so this alone makes the result true even when no
// details are given.
boolean collectionEnabled = paymentMethodMetadata.l().j() != PaymentSheet.BillingDetailsCollectionConfiguration.b_2.Never;
boolean hasDefaultValue = false;
if (paymentMethodMetadata.l().d()) {
PaymentSheet.BillingDetails details = paymentMethodMetadata.v();
String string = details != null ? details.d() : null;
// hasDefaultValue stays false when the details object or its string is null, and it is only
// computed when the d() flag holds.
hasDefaultValue = string != null && !StringsKt.y0(string);
}
return collectionEnabled || hasDefaultValue;
}

private static final boolean isBankAccountSupported(PaymentMethodMetadata metadata) {
boolean notAlreadySupported = !metadata.U().n().contains(PaymentMethod.Type.USBankAccount.code);
boolean offersBankAccount = metadata.U().g0().contains("bank_account");
// The && chain short-circuits, so requiresBillingDetails runs only after both code checks pass.
// For example, if the USBankAccount code is already listed, the result is false whatever the
// billing settings are.
return notAlreadySupported && offersBankAccount && UsBankAccountEligibility.requiresBillingDetails(metadata);
}
}
