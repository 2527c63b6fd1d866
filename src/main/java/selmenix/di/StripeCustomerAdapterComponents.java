/*
 * Implements StripeCustomerAdapterComponent. The Builder collects a context, callback, options and
 * items, and build requires only the first two. ComponentImpl wires a small Binding graph once, in
 * its constructor, around one coroutine-context binding that the HTTP-client, API-repository and
 * data-source bindings share and that adapter() also reads directly. On each call, adapter()
 * combines the stored inputs, the data-source binding and a coroutine function into a new
 * StripeCustomerAdapter.
 */
package selmenix.di;

import android.content.Context;

import com.stripe.android.customersheet.StripeCustomerAdapter;
import com.stripe.android.customersheet.injection.e_2;
import com.stripe.android.customersheet.injection.t_2;
import com.stripe.android.customersheet.r0_2;
import com.stripe.android.networking.d0_2;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import sdkprovider.CoroutineDispatchers;
import sdkprovider.IoDispatcherProvider;
import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;

import analytics3.AnalyticsTrackerFactory;

import customer.CustomerDataSource;
import customer.CustomerDataSourceFactory;

import inject.Binding;
import inject.CachedBinding;
import inject.Checks;
import inject.Instances;

public abstract class StripeCustomerAdapterComponents {

    public static StripeCustomerAdapterComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements StripeCustomerAdapterComponent.Builder {

        private Context context;
        private com.stripe.android.customersheet.b_2 callback;
        private r0_2 options;
        private List itemList;

        @Override
        public Builder context(Context context) {
            this.context = (Context) Checks.checkNotNull(context);
            return this;
        }

        @Override
        public Builder callback(com.stripe.android.customersheet.b_2 callback) {
            // The callback is null-checked, handed to b_2.a and kept by the builder.
            android.support.v4.media.session.b_2.a(Checks.checkNotNull(callback));
            this.callback = callback;
            return this;
        }

        @Override
        public Builder options(r0_2 options) {
            // options is stored and passed to the component.
            this.options = options;
            return this;
        }

        /**
         * Stored as given without a null check, like options, so both can reach
         * StripeCustomerAdapter as null.
         */
        @Override
        public Builder items(List items) {
            this.itemList = items;
            return this;
        }

        @Override
        public StripeCustomerAdapterComponent build() {
            // Only context and callback are required; options and items may be left unset.
            Checks.checkSet(this.context, Context.class);
            Checks.checkSet(this.callback, com.stripe.android.customersheet.b_2.class);

            // New dispatchers and environment for each component.
            return new ComponentImpl(
                new CoroutineDispatchers(),
                new SdkEnvironment(),
                context,
                callback,
                options,
                itemList
            );
        }


    }

    private static final class ComponentImpl implements StripeCustomerAdapterComponent {
        private final ComponentImpl self = this;
        private Binding contextProvider;
        private Binding contextHolderProvider;
        private Binding contextWrapperProvider;
        private Binding coroutineContextProvider;
        private Binding networkRepositoryProvider;
        private Binding callbackProvider;
        private Binding httpClientProvider;
        private Binding apiRepositoryProvider;
        private Binding customerSessionProvider;
        private Binding adapterProvider;
        /**
         * The four inputs are also kept as plain fields because adapter() passes them straight to
         * StripeCustomerAdapter rather than through bindings.
         */
        private final Context context;
        private final com.stripe.android.customersheet.b_2 callback;
        private final r0_2 options;
        private final List itemList;

        private ComponentImpl(
            CoroutineDispatchers dispatchersParam,
            SdkEnvironment sdkEnvironmentParam,
            Context contextParam,
            com.stripe.android.customersheet.b_2 callbackParam,
            r0_2 optionsParam,
            List items
        ) {
            this.context = contextParam;
            this.callback = callbackParam;
            this.options = optionsParam;
            this.itemList = items;
            // initialize runs after the fields are assigned but reads only its parameters;
            // adapter() is the method that reads the fields.
            initialize(dispatchersParam, sdkEnvironmentParam, contextParam, callbackParam, optionsParam, items);
        }

        private void initialize(
            CoroutineDispatchers dispatchersParam,
            SdkEnvironment sdkEnvironmentParam,
            Context contextParam,
            com.stripe.android.customersheet.b_2 callbackParam,
            r0_2 optionsParam,
            List items
        ) {
            this.contextProvider = Instances.of(contextParam);
            this.contextHolderProvider = com.stripe.android.customersheet.injection.a_2.a(contextProvider);
            this.contextWrapperProvider = com.stripe.android.customersheet.injection.b_2.a(contextHolderProvider);
            // Created from the dispatchers passed to build and wrapped by CachedBinding.of;
            // httpClientProvider, apiRepositoryProvider, adapterProvider and adapter() all take
            // the coroutine context from this one binding.
            this.coroutineContextProvider = CachedBinding.of(IoDispatcherProvider.create(dispatchersParam));
            // Order matters here: this line needs contextWrapperProvider, which needs
            // contextHolderProvider, which needs contextProvider, so those three lines must stay
            // ahead of it.
            this.networkRepositoryProvider = com.stripe.android.networking.e_2.a(contextProvider, contextWrapperProvider, e_2.a());
            // Built by LoggerProvider.create from the SdkEnvironment and passed on to
            // httpClientProvider, apiRepositoryProvider and adapterProvider.
            this.callbackProvider = CachedBinding.of(LoggerProvider.create(sdkEnvironmentParam, com.stripe.android.customersheet.injection.d_2.a()));
            this.httpClientProvider = com.stripe.android.core.networking.k_2.a(callbackProvider, coroutineContextProvider);
            this.apiRepositoryProvider = d0_2.a(contextProvider, contextWrapperProvider, coroutineContextProvider, e_2.a(), networkRepositoryProvider, httpClientProvider, callbackProvider);
            this.customerSessionProvider = AnalyticsTrackerFactory.create(httpClientProvider, networkRepositoryProvider);
            // The cast to AnalyticsTrackerFactory depends on customerSessionProvider coming from
            // AnalyticsTrackerFactory.create on the line above; changing that source would make
            // this line throw ClassCastException.
            this.adapterProvider = CachedBinding.of(CustomerDataSourceFactory.create(apiRepositoryProvider, contextHolderProvider, callbackProvider, (AnalyticsTrackerFactory) customerSessionProvider, coroutineContextProvider, e_2.a()));
        }

        /**
         * Builds a new function from t_2.a on every call, using the stored context and the value
         * the coroutine-context binding returns at that moment.
         */
        private Function1 coroutineFunction() {
            return t_2.a(this.context, (CoroutineContext) this.coroutineContextProvider.get());
        }

        /**
         * options and itemList may be null here because the builder never checks them.
         * coroutineContextProvider.get() is called twice per adapter: once inside
         * coroutineFunction and once for the last argument.
         */
        @Override
        public StripeCustomerAdapter adapter() {
            // Each call builds a new StripeCustomerAdapter, passing the callback and options as the
            // second and third arguments.
            return new StripeCustomerAdapter(context,
                this.callback,
                this.options,
                this.itemList,
                com.stripe.android.customersheet.injection.c_2.c(),
                (CustomerDataSource) adapterProvider.get(),
                coroutineFunction(),
                (CoroutineContext) this.coroutineContextProvider.get()
            );
        }
    }
}
