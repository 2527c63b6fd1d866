/*
 * Declares a dependency-injection component with one entry point that yields the bank-account view
 * model, and a Builder through which the caller supplies the Application, args, shared flow and
 * saved-state handle before calling build.
 */
package app.module;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Component created that collects the dependencies needed for [CollectBankAccountViewModel].
 */
public interface CollectBankAccountComponent {
    public abstract CollectBankAccountViewModel viewModel();

    public abstract interface Builder {
        public abstract Builder application(Application application);

        public abstract Builder args(CollectBankAccountContract.Args args);

        /**
         * Call only after all four setters; the builder in DaggerCollectBankAccountComponent
         * rejects any that were skipped.
         */
        public abstract CollectBankAccountComponent build();

        public abstract Builder flow(MutableSharedFlow mutableSharedFlow);

        public abstract Builder savedStateHandle(SavedStateHandle savedStateHandle);
    }
}
