/*
 * Contract for the customer-adapter component. Its builder needs an Application and a
 * CustomerAdapter, and the built component exposes four service getters.
 */
package selmenix.injection;

import android.app.Application;

import app.selmenix.CustomerPaymentMethods;
import app.selmenix.SelmeNixInitializer;
import app.selmenix.ReadinessChecker;
import app.selmenix.SavedSelectionStore;

import com.stripe.android.customersheet.CustomerAdapter;

public interface SelmeNixComponent {

    /**
     * Implemented by DaggerCustomerAdapterComponent's Builder, which checks both inputs again in
     * build.
     */
    public interface Builder {

        SelmeNixComponent build();

        Builder setCustomerAdapter(CustomerAdapter customerAdapter);

        Builder setApplication(Application application);
    }

    SavedSelectionStore getViewModel();

    ReadinessChecker getRepository();

    CustomerPaymentMethods getEventReporter();

    SelmeNixInitializer getPaymentLauncher();
}
