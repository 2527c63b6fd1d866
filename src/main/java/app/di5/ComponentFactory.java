/*
 * Builds a Component from a ModelModule. The Builder collects the module, and build hands it to a
 * private implementation. That implementation turns the module into seven providers through the
 * matching factory classes and passes them all to ModelFactory.create. It keeps the result,
 * wrapped by DoubleCheck.provider, as its single model source. getModel reads through that
 * wrapper, so every call goes to the same provider instance.
 */
package app.di5;

import inject.DoubleCheck;
import inject.Preconditions;

import model.Model;
import model.ModelFactory;

import modules.CacheFactory;
import modules.ClientFactory;
import modules.ConfigFactory;
import modules.ModelModule;
import modules.OptionsFactory;
import modules.RequestFactory;
import modules.ServiceFactory;
import modules.SourceFactory;

import provider.Provider;

public abstract class ComponentFactory {

    /**
     * Each call returns a fresh Builder with no module set, so setModule has to come before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ModelModule module;

        private Builder() {
        }

        public Builder setModule(ModelModule module) {
            // The argument goes through Preconditions.checkNotNull before it is stored, and
            // returning this lets the call chain straight into build.
            this.module = (ModelModule) Preconditions.checkNotNull(module);
            return this;
        }

        public Component build() {
            // Calling build without a prior setModule hands a null module to this check.
            Preconditions.checkBuilderRequirement(this.module, ModelModule.class);
            return new ComponentImpl(this.module);
        }
    }

    private static final class ComponentImpl implements Component {

        private Provider sourceProvider;
        private Provider cacheProvider;
        private Provider requestProvider;
        private Provider configProvider;
        private Provider clientProvider;
        private Provider serviceProvider;
        private Provider optionsProvider;
        private Provider stateProvider;

        private final ComponentImpl self = this;

        private ComponentImpl(ModelModule module) {
            initialize(module);
        }

        /**
         * The seven provider fields must all be assigned before ModelFactory.create below, because
         * their current values are its arguments; creating the wrapper earlier would pass it
         * nulls.
         */
        private void initialize(ModelModule module) {
            this.sourceProvider = SourceFactory.create(module);
            this.cacheProvider = CacheFactory.create(module);
            this.requestProvider = RequestFactory.create(module);
            this.configProvider = ConfigFactory.create(module);
            this.clientProvider = ClientFactory.create(module);
            this.serviceProvider = ServiceFactory.create(module);
            this.optionsProvider = OptionsFactory.create(module);
            // The model is created once and then reused
            this.stateProvider = DoubleCheck.provider(
                    ModelFactory.create(
                            this.sourceProvider,
                            this.cacheProvider,
                            this.requestProvider,
                            this.configProvider,
                            this.clientProvider,
                            this.serviceProvider,
                            this.optionsProvider
                    )
            );
        }

        @Override
        public Model getModel() {
            // Delegates to the wrapped provider and casts its untyped result to Model.
            return (Model) this.stateProvider.get();
        }
    }
}
