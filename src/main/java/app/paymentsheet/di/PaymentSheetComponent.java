/*
 * Declares the top-level component; its builder takes allowed payment method types, an
 * Application, a Context, a publishable key and a SavedStateHandle before build(). The built
 * component hands out builders for PaymentOptionSubcomponent.
 */
package app.paymentsheet.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import java.util.Set;

public interface PaymentSheetComponent {

    public interface Builder {
        Builder setAllowedTypes(Set<String> allowedPaymentMethodTypes);

        Builder setApplication(Application application);

        Builder setContext(Context context);

        Builder setPublishableKey(String publishableKey);

        Builder setSavedStateHandle(SavedStateHandle savedStateHandle);

        PaymentSheetComponent build();
    }

    PaymentOptionSubcomponent.PaymentOptionSubcomponentBuilder paymentOptionSubcomponentBuilder();
}
