/*
 * Hand-built dependency graph for the US bank account form. builder() returns a Builder that must
 * receive an Application; build() creates a ComponentImpl whose initialize step chains three
 * bindings: the Application, a Context made from it, and a PaymentConfiguration made from that
 * Context. getSheetContext returns a provider that yields a fresh SubcomponentBuilder, which needs
 * form arguments and a SavedStateHandle before build(). The resulting SubcomponentImpl creates a
 * USBankAccountFormViewModel from these plus the parent's Application and configuration binding.
 */
package app.payment.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;

import inject.BindingProvider;
import inject.Checks;
import inject.InstanceBinding;

import supplier.ValueProvider;

public abstract class PaymentSheetModule {
  /**
   * Each call returns a new, empty Builder; nothing is shared between builders.
   */
  public static SheetComponent.ComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements SheetComponent.ComponentBuilder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application is rejected here, when it is set, rather than at build time.
      this.application = (Application) Checks.requireNonNull(application);
      return this;
    }

    @Override
    public SheetComponent build() {
      // Guards against build being called before application() was ever set.
      Checks.requireBuilderValue(this.application, Application.class);
      return new ComponentImpl(new PaymentModule(), this.application);
    }
  }

  private static final class ComponentImpl implements SheetComponent {
    private BindingProvider usBankAccountProvider;

    private BindingProvider contextProvider;

    private BindingProvider applicationProvider;

    private BindingProvider sheetContext;

    private final Application application;

    /**
     * Refers to this instance; the anonymous sheetContext provider reads it to pass the parent
     * into each new SubcomponentBuilder.
     */
    private final ComponentImpl component = this;

    static Application application(ComponentImpl instance) {
      return instance.application;
    }

    static BindingProvider usBankAccountProvider(ComponentImpl instance) {
      return instance.usBankAccountProvider;
    }

    static ComponentImpl component(ComponentImpl instance) {
      return instance.component;
    }

    @Override
    public ValueProvider getSheetContext() {
      return this.sheetContext;
    }

    /**
     * Order matters: applicationProvider must exist before ContextProvider wraps it, and the
     * Context binding before PaymentConfigurationProvider wraps it; the variable binding carries
     * each stage into the next.
     */
    private void initialize(PaymentModule paymentModule,
        Application applicationParam) {
      this.sheetContext = new BindingProvider() {
        @Override
        public USBankAccountSubcomponent.SubcomponentBuilder get() {
          return new SubcomponentBuilder(component);
        }
      };
      BindingProvider binding = InstanceBinding.of(applicationParam);
      this.applicationProvider = binding;
      binding = ContextProvider.create(paymentModule, binding);
      this.contextProvider = binding;
      this.usBankAccountProvider = PaymentConfigurationProvider.create(paymentModule, binding);
    }

    /**
     * application is assigned before initialize runs, and component is already set by its field
     * initializer, so both are ready when the bindings are built.
     */
    private ComponentImpl(PaymentModule paymentModuleParam,
        Application applicationParam) {
      this.application = applicationParam;
      initialize(paymentModuleParam, applicationParam);
    }
  }

  private static final class SubcomponentBuilder implements USBankAccountSubcomponent.SubcomponentBuilder {
    private final ComponentImpl componentImpl;

    private USBankAccountFormViewModel.c_2 formArgs;

    private SavedStateHandle savedStateHandle;

    @Override
    public SubcomponentBuilder formArgs(
        USBankAccountFormViewModel.c_2 formArgs) {
      this.formArgs = (USBankAccountFormViewModel.c_2) Checks.requireNonNull(formArgs);
      return this;
    }

    @Override
    public SubcomponentBuilder savedStateHandle(
        SavedStateHandle savedStateHandle) {
      this.savedStateHandle = (SavedStateHandle) Checks.requireNonNull(savedStateHandle);
      return this;
    }

    @Override
    public USBankAccountSubcomponent build() {
      // Both values are required; build fails if either setter was skipped.
      Checks.requireBuilderValue(savedStateHandle, SavedStateHandle.class);
      Checks.requireBuilderValue(formArgs, USBankAccountFormViewModel.c_2.class);
      return new SubcomponentImpl(componentImpl, savedStateHandle, formArgs);
    }

    private SubcomponentBuilder(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;
    }
  }

  private static final class SubcomponentImpl implements USBankAccountSubcomponent {
    private final USBankAccountFormViewModel.c_2 formArgs;

    private final SavedStateHandle savedStateHandle;

    private final ComponentImpl componentImpl;

    private final SubcomponentImpl subcomponentImpl = this;

    /**
     * Builds a new view model on every call, passing usBankAccountProvider, which holds the
     * PaymentConfiguration binding, as a provider rather than a resolved value.
     */
    @Override
    public USBankAccountFormViewModel viewModel() {
      return new USBankAccountFormViewModel(this.formArgs, ComponentImpl.application(this.componentImpl), ComponentImpl.usBankAccountProvider(this.componentImpl), this.savedStateHandle);
    }

    private SubcomponentImpl(ComponentImpl componentImplParam,
        SavedStateHandle savedStateHandleParam, USBankAccountFormViewModel.c_2 formArgsParam) {
      this.componentImpl = componentImplParam;
      this.formArgs = formArgsParam;
      this.savedStateHandle = savedStateHandleParam;
    }
  }
}
