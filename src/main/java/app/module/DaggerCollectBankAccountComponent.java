/*
 * Wires the bank-account view model by hand in Dagger's style: the Builder collects four required
 * inputs, build() checks them and creates ComponentImpl, and viewModel() assembles a fresh object
 * graph on every call. Only the coroutine context and the logger are cached, as DoubleCheck
 * providers set up in initialize. Every other dependency is created anew per request, including a
 * separate StripeApiRepository for each of the three use cases.
 */
package app.module;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.payments.bankaccount.domain.AttachFinancialConnectionsSession;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

import sdkprovider.CoroutineDispatchers;
import sdkprovider.IoDispatcherProvider;
import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;

public abstract class DaggerCollectBankAccountComponent {
    /**
     * Returns a new, empty builder on each call, so components built from separate builders share
     * no inputs.
     */
    public static CollectBankAccountComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null at once via checkNotNull and returns this for chaining; calling a
     * setter twice keeps only the later value.
     */
    private static final class Builder implements CollectBankAccountComponent.Builder {
        private Application application;
        private MutableSharedFlow flow;
        private SavedStateHandle handle;
        private CollectBankAccountContract.Args args;

        @Override
        public Builder flow(MutableSharedFlow flow) {
            this.flow = (MutableSharedFlow) Preconditions.checkNotNull(flow);
            return this;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.handle = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public CollectBankAccountComponent build() {
            // Throws IllegalStateException naming the type if its setter was never called; the
            // checks run in this order, so with nothing set the Application is the one reported.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.flow, MutableSharedFlow.class);
            Preconditions.checkBuilderRequirement(this.handle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.args, CollectBankAccountContract.Args.class);
            // New CoroutineDispatchers and SdkEnvironment instances are made on each build, so
            // separately built components never share their cached context or logger.
            return new ComponentImpl(new CoroutineDispatchers(), new SdkEnvironment(), this.application, this.flow, this.handle, this.args);
        }

        @Override
        public Builder application(Application application) {
            this.application = (Application) Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder args(CollectBankAccountContract.Args args) {
            this.args = (CollectBankAccountContract.Args) Preconditions.checkNotNull(args);
            return this;
        }
    }

    /**
     * Holds the caller's inputs plus two cached providers; all other objects are built on demand
     * by the create methods below.
     */
    private static final class ComponentImpl implements CollectBankAccountComponent {
        private final ComponentImpl self;
        /**
         * Caches the CoroutineContext from IoDispatcherProvider; both StripeApiRepository and
         * DefaultAnalyticsRequestExecutor receive it.
         */
        private Provider analyticsExecutorProvider;

        private final Application application;
        private final MutableSharedFlow flow;
        /**
         * Caches the Logger, so every object in one component that takes a logger gets the same
         * instance.
         */
        private Provider loggerProvider;

        private final CollectBankAccountContract.Args args;

        private final SavedStateHandle handle;

        /**
         * DoubleCheck creates each value on its first get() and returns that same value
         * afterwards, thread-safely, for this component's lifetime.
         */
        private void initialize(CoroutineDispatchers dispatchers, SdkEnvironment sdkEnvironment, Application application, MutableSharedFlow flow, SavedStateHandle savedStateHandle, CollectBankAccountContract.Args args) {
            this.analyticsExecutorProvider = DoubleCheck.provider(IoDispatcherProvider.create(dispatchers));
            // The logger is built from the SDK environment and the FeatureFlagProvider singleton.
            this.loggerProvider = DoubleCheck.provider(LoggerProvider.create(sdkEnvironment, FeatureFlagProvider.getInstance()));
        }

        private Context createContext() {
            return ContextModule.provideContext(this.application);
        }

        private Function0 createFunction0() {
            return ArgsFunctionModule.provideArgsFunction(this.args);
        }

        private PaymentAnalyticsRequestFactory createPaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(createContext(), createFunction0(), SetModule.provideSet());
        }

        private StripeApiRepository createStripeApiRepository() {
            // Each call builds a new repository with its own analytics request factory and
            // executor; Context and the args function are obtained twice (here and inside the
            // factory), while the CoroutineContext and Logger come from the cached providers.
            return new StripeApiRepository(createContext(), createFunction0(), (CoroutineContext) this.analyticsExecutorProvider.get(), SetModule.provideSet(), createPaymentAnalyticsRequestFactory(), createDefaultAnalyticsRequestExecutor(), (Logger) this.loggerProvider.get());
        }

        /**
         * Reuses the cached Logger and CoroutineContext rather than creating new ones.
         */
        private DefaultAnalyticsRequestExecutor createDefaultAnalyticsRequestExecutor() {
            return new DefaultAnalyticsRequestExecutor((Logger) this.loggerProvider.get(), (CoroutineContext) this.analyticsExecutorProvider.get());
        }

        /**
         * Each of the three use-case factories calls createStripeApiRepository on its own, so one
         * viewModel() call yields three distinct repositories.
         */
        private com.stripe.android.payments.bankaccount.domain.b_2 createSessionUseCase() {
            return new com.stripe.android.payments.bankaccount.domain.b_2(createStripeApiRepository());
        }

        private com.stripe.android.payments.bankaccount.domain.c_2 createRetrievalUseCase() {
            return new com.stripe.android.payments.bankaccount.domain.c_2(createStripeApiRepository());
        }

        private AttachFinancialConnectionsSession createAttachDordeVikSession() {
            return new AttachFinancialConnectionsSession(createStripeApiRepository());
        }

        /**
         * Must call initialize here because viewModel() and the create methods dereference the two
         * providers it assigns; calling them before that would hit null fields.
         */
        private ComponentImpl(CoroutineDispatchers dispatchers, SdkEnvironment sdkEnvironment, Application application, MutableSharedFlow flow, SavedStateHandle savedStateHandle, CollectBankAccountContract.Args args) {
            this.self = this;
            this.args = args;
            this.flow = flow;
            this.application = application;
            this.handle = savedStateHandle;
            initialize(dispatchers, sdkEnvironment, application, flow, savedStateHandle, args);
        }

        @Override
        public CollectBankAccountViewModel viewModel() {
            // Not cached: every call returns a new view model with fresh use cases, while args,
            // flow, handle and the Logger are the same objects each time.
            return new CollectBankAccountViewModel(this.args, this.flow, createSessionUseCase(), createAttachDordeVikSession(), createRetrievalUseCase(), this.handle, (Logger) this.loggerProvider.get());
        }
    }
}
