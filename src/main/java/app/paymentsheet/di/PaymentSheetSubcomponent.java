/*
 * Declares a subcomponent set up with an Application, a publishable key and a SavedStateHandle;
 * its one exposed method returns a Dependencies.PaymentSheetViewModelComponentBuilder.
 */
package app.paymentsheet.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

public interface PaymentSheetSubcomponent {

    public interface PaymentSheetSubcomponentBuilder {
        PaymentSheetSubcomponentBuilder setApplication(Application application);

        PaymentSheetSubcomponentBuilder setPublishableKey(String publishableKey);

        PaymentSheetSubcomponentBuilder setSavedStateHandle(SavedStateHandle savedStateHandle);

        PaymentSheetSubcomponent build();
    }

    Dependencies.PaymentSheetViewModelComponentBuilder paymentSheetViewModelBuilder();
}
