/*
 * Describes one payment method kind: its PaymentMethod.Type, whether given metadata enables it,
 * whether it is reusable, the codes it supports depending on a setup flag, and a configuration
 * object.
 */
package paymentmethods;

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.model.PaymentMethod;

import java.util.Set;

public interface PaymentMethodDefinition {
public PaymentMethod.Type getType();

public boolean isEnabled(PaymentMethodMetadata metadata);

public boolean isReusable();

public Set supportedCodes(boolean forSetup);

public com.stripe.android.lpmfoundations.paymentmethod.b_2 getConfiguration();
}
