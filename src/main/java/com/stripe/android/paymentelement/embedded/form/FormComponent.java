package com.stripe.android.paymentelement.embedded.form;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.paymentelement.EmbeddedPaymentElement;
import com.stripe.android.paymentelement.embedded.EmbeddedSelectionHolder;
import com.stripe.android.paymentsheet.state.PaymentElementLoader;

/**
 * Dependency injection component for the embedded payments form.
 *
 * @see FormActivitySubcomponent
 * @see j_2
 */
public interface FormComponent {

    /**
     * View model component for the form.
     *
     * @return The form view model component
     */
    j_2 viewModelComponent();

    /**
     * The holder of the current selection.
     *
     * @return The selection holder
     */
    EmbeddedSelectionHolder selectionHolder();

    /**
     * Creates new form activity subcomponents.
     *
     * @return FormActivity subcomponent builder
     */
    FormActivitySubcomponent.FormActivitySubcomponentBuilder formActivitySubcomponentBuilder();

    /**
     * Builder interface for constructing {@link FormComponent} instances.
     */
    interface FormComponentBuilder {

        /**
         * Creates a new form component with the specified values.
         *
         * @param paymentMethodMetadata Metadata about available payment methods
         * @param configuration Configuration settings for the embedded payment element
         * @param mode Initialization mode for the payment flow
         * @param app Application used by the component
         * @param savedStateHandle Saved state handle used by the component
         * @return A new {@link FormComponent} instance
         */
        FormComponent create(PaymentMethodMetadata paymentMethodMetadata, String selectedItemCode, boolean isFormExpanded, Integer statusBarColor, EmbeddedPaymentElement.Configuration configuration, PaymentElementLoader.InitializationMode mode, String paymentElementCallbackIdentifier, Application app, SavedStateHandle savedStateHandle);
    }
}
