package selmenix.injection;

import android.app.Application;

import app.selmenix.CustomerPaymentMethods;
import app.selmenix.SelmeNixInitializer;
import app.selmenix.ReadinessChecker;
import app.selmenix.SavedSelectionStore;

import com.stripe.android.customersheet.CustomerSheet;

/**
 * Same getters as SelmeNixComponent, but the builder takes a callback instead of a customer
 * adapter.
 */
public interface SelmeNixViewComponent {

    /**
     * Each setter null-checks its argument.
     */
    public interface Builder {

        SelmeNixViewComponent build();

        Builder setApplication(Application application);

        Builder setCallback(CustomerSheet.b_2 callback);
    }

    SavedSelectionStore getViewModel();

    ReadinessChecker getRepository();

    CustomerPaymentMethods getEventReporter();

    SelmeNixInitializer getPaymentLauncher();
}
