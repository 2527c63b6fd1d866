/*
 * Contract for a component built from an Application, a CustomerSheet configuration, args, a
 * SavedStateHandle and an optional initial index, which then supplies a CustomerSheetViewModel
 * through viewModel().
 */
package selmenix.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.customersheet.CustomerSheet;
import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.customersheet.n_2;

public interface SelmeNixComponent {

    interface Builder {
        Builder application(Application application);

        Builder configuration(CustomerSheet.Configuration configuration);

        Builder args(n_2.c_2 args);

        Builder savedStateHandle(SavedStateHandle savedStateHandle);

        Builder initialIndex(Integer initialIndex);

        SelmeNixComponent build();
    }

    CustomerSheetViewModel viewModel();
}
