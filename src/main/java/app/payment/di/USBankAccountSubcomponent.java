/*
 * Contract for a child component that creates a USBankAccountFormViewModel once its builder has
 * received form arguments and a SavedStateHandle.
 */
package app.payment.di;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;

public interface USBankAccountSubcomponent {
  USBankAccountFormViewModel viewModel();

  public interface SubcomponentBuilder {
    SubcomponentBuilder formArgs(
        USBankAccountFormViewModel.c_2 args);

    SubcomponentBuilder savedStateHandle(
        SavedStateHandle newSavedStateHandle);

    USBankAccountSubcomponent build();
  }
}
