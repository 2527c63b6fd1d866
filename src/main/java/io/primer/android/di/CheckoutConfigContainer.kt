/*
 * Supplies the objects that the drop-in checkout screens and view models depend on, by filling the
 * inherited dependency map with one factory per type. Each factory builds its object from
 * collaborators resolved either from this container or from the SDK-wide container returned by the
 * sdk lambda, so the SDK container must already answer those lookups when an entry is first
 * requested. Factories run only on lookup, not at registration, so entries may refer to each other
 * whatever order they are added in. The main shared piece is the headless repository: one lazy
 * instance feeds the init, cleanup and events interactors built here.
 */
package io.primer.android.di

import android.content.Context

import io.primer.android.Primer
import io.primer.android.analytics.domain.AnalyticsInteractor
import io.primer.android.assets.ui.registry.BrandRegistry
import io.primer.android.components.assets.displayMetadata.PaymentMethodsImplementationInteractor
import io.primer.android.components.currencyformat.domain.repository.CurrencyFormatRepository
import io.primer.android.components.ui.assets.PrimerHeadlessUniversalCheckoutAssetsManager
import io.primer.android.components.ui.views.PrimerPaymentMethodViewFactory
import io.primer.android.configuration.domain.BasicOrderInfoInteractor
import io.primer.android.configuration.domain.model.Configuration
import io.primer.android.configuration.domain.model.ConfigurationParams
import io.primer.android.configuration.domain.model.ClientSessionData
import io.primer.android.clientSessionActions.domain.models.MultipleActionUpdateParams
import io.primer.android.configuration.domain.repository.ConfigurationRepository
import io.primer.android.core.di.DependencyContainer
import io.primer.android.core.di.SdkContainer
import io.primer.android.core.domain.BaseSuspendInteractor
import io.primer.android.currencyformat.domain.FormatAmountToCurrencyInteractor
import io.primer.android.data.settings.PrimerSettings
import io.primer.android.data.settings.internal.PrimerConfig
import io.primer.android.errors.domain.ErrorMapperRegistry
import io.primer.android.payment.billing.BillingAddressValidator
import io.primer.android.payment.billing.DefaultBillingAddressValidator
import io.primer.android.paymentMethods.core.DefaultPaymentMethodMapping
import io.primer.android.paymentMethods.core.PaymentMethodMapping
import io.primer.android.paymentMethods.core.PrimerHeadlessSdkCleanupInteractor
import io.primer.android.paymentMethods.core.PrimerHeadlessSdkInitInteractor
import io.primer.android.paymentMethods.core.data.repository.DefaultPrimerHeadlessRepository
import io.primer.android.paymentMethods.core.domain.PrimerEventsInteractor
import io.primer.android.paymentMethods.core.domain.repository.PrimerHeadlessRepository
import io.primer.android.paymentMethods.core.ui.assets.AssetsManager
import io.primer.android.paymentMethods.core.ui.assets.DefaultPrimerAssetsManager
import io.primer.android.paymentMethods.core.ui.descriptors.PrimerDropInPaymentMethodDescriptorRegistry
import io.primer.android.payments.core.helpers.CheckoutErrorHandler
import io.primer.android.payments.core.helpers.CheckoutExitHandler
import io.primer.android.payments.core.helpers.ManualFlowSuccessHandler
import io.primer.android.payments.core.helpers.PollingStartHandler
import io.primer.android.presentation.base.BaseViewModelFactory
import io.primer.android.surcharge.domain.SurchargeInteractor
import io.primer.android.ui.settings.PrimerTheme
import io.primer.android.ui.utils.DefaultCheckoutExitHandler
import io.primer.android.ui.utils.DropInManualFlowSuccessHandler
import io.primer.android.viewmodel.PrimerViewModelFactory

/**
 * The sdk parameter is a function rather than an instance, so each factory fetches the SDK
 * container at the moment it builds, not when this container is constructed.
 */
class CheckoutConfigContainer(private val sdk: () -> SdkContainer) :
    DependencyContainer() {

    // Entries registered with lazy are created once; plain lambdas build a new instance on every lookup.
    override fun registerDependencies() {
        // Each key pairs the type's JVM class name with its KClass, and a lookup must ask for that
        // same type to find the entry. The theme is built once from the configuration's theme
        // settings and reused afterwards.
        dependencies[Key<PrimerTheme>(
            PrimerTheme::class.java.name,
            PrimerTheme::class
        )] =
            lazy { createPrimerTheme(this) }

        // Every lookup yields a new factory, which resolves the analytics interactor from the SDK
        // container at that moment.
        dependencies[Key<BaseViewModelFactory>(
            BaseViewModelFactory::class.java.name,
            BaseViewModelFactory::class
        )] =
            { createBaseViewModelFactory(this) }

        // New on each lookup, so every PrimerViewModelFactory built below gets its own descriptor
        // registry rather than sharing one.
        dependencies[Key<PrimerDropInPaymentMethodDescriptorRegistry>(
            PrimerDropInPaymentMethodDescriptorRegistry::class.java.name,
            PrimerDropInPaymentMethodDescriptorRegistry::class
        )] =
            { createPrimerDropInPaymentMethodDescriptorRegistry() }

        // Held once, so every events interactor built here shares the same exit handler, whose
        // callback dismisses the current Primer instance.
        dependencies[Key<CheckoutExitHandler>(
            CheckoutExitHandler::class.java.name,
            CheckoutExitHandler::class
        )] =
            lazy { createCheckoutExitHandler() }

        dependencies[Key<BillingAddressValidator>(
            BillingAddressValidator::class.java.name,
            BillingAddressValidator::class
        )] =
            lazy { createBillingAddressValidator() }

        dependencies[Key<PaymentMethodMapping>(
            PaymentMethodMapping::class.java.name,
            PaymentMethodMapping::class
        )] =
            lazy { createPaymentMethodMapping(this) }

        // One repository for the whole container: the init, cleanup and events interactors all
        // resolve this same lazy instance, so any state it keeps is seen by all three.
        dependencies[Key<PrimerHeadlessRepository>(
            PrimerHeadlessRepository::class.java.name,
            PrimerHeadlessRepository::class
        )] =
            lazy { createPrimerHeadlessRepository(this) }

        // Unlike the repository, the interactor itself is new per lookup, so two lookups give two
        // interactors wrapping the one shared repository.
        dependencies[Key<PrimerHeadlessSdkInitInteractor>(
            PrimerHeadlessSdkInitInteractor::class.java.name,
            PrimerHeadlessSdkInitInteractor::class
        )] =
            { createPrimerHeadlessSdkInitInteractor(this) }

        dependencies[Key<PrimerHeadlessSdkCleanupInteractor>(
            PrimerHeadlessSdkCleanupInteractor::class.java.name,
            PrimerHeadlessSdkCleanupInteractor::class
        )] =
            { createPrimerHeadlessSdkCleanupInteractor(this) }

        dependencies[Key<PrimerEventsInteractor>(
            PrimerEventsInteractor::class.java.name,
            PrimerEventsInteractor::class
        )] =
            { createPrimerEventsInteractor(this) }

        // New on each lookup, but the lazy payment method view factory resolves it only on its
        // first build and keeps that first instance.
        dependencies[Key<AssetsManager>(
            AssetsManager::class.java.name,
            AssetsManager::class
        )] =
            { createAssetsManager() }

        dependencies[Key<FormatAmountToCurrencyInteractor>(
            FormatAmountToCurrencyInteractor::class.java.name,
            FormatAmountToCurrencyInteractor::class
        )] =
            lazy { createFormatAmountToCurrencyInteractor(this) }

        dependencies[Key<BasicOrderInfoInteractor>(
            BasicOrderInfoInteractor::class.java.name,
            BasicOrderInfoInteractor::class
        )] =
            lazy { createBasicOrderInfoInteractor(this) }

        dependencies[Key<SurchargeInteractor>(
            SurchargeInteractor::class.java.name,
            SurchargeInteractor::class
        )] =
            lazy { createSurchargeInteractor(this) }

        dependencies[Key<ManualFlowSuccessHandler>(
            ManualFlowSuccessHandler::class.java.name,
            ManualFlowSuccessHandler::class
        )] = lazy { createManualFlowSuccessHandler(this) }

        // Rebuilt on each lookup. For example, two lookups give two view model factories with
        // separate init, cleanup and events interactors and separate descriptor registries, while
        // the formatter, order info, surcharge and mapping objects are the same lazy instances in
        // both.
        dependencies[Key<PrimerViewModelFactory>(
            PrimerViewModelFactory::class.java.name,
            PrimerViewModelFactory::class
        )] =
            { createPrimerViewModelFactory(this) }

        // Lazy, so the config and assets manager it captures on the first lookup are reused for
        // every later one.
        dependencies[Key<PrimerPaymentMethodViewFactory>(
            PrimerPaymentMethodViewFactory::class.java.name,
            PrimerPaymentMethodViewFactory::class
        )] =
            lazy { createPrimerPaymentMethodViewFactory(this) }
    }

    /**
     * Built once through the lazy entry, so it keeps the currency repository and settings the SDK
     * container returned on that first call.
     */
    private fun createFormatAmountToCurrencyInteractor(
        checkoutConfigContainer: CheckoutConfigContainer
    ): FormatAmountToCurrencyInteractor {
        return FormatAmountToCurrencyInteractor(
            checkoutConfigContainer.sdk().resolve<CurrencyFormatRepository>(),
            checkoutConfigContainer.sdk().resolve<PrimerSettings>()
        )
    }

    /**
     * Takes only the configuration repository from the SDK container.
     */
    private fun createBasicOrderInfoInteractor(
        checkoutConfigContainer: CheckoutConfigContainer
    ): BasicOrderInfoInteractor {
        return BasicOrderInfoInteractor(
            checkoutConfigContainer.sdk().resolve<ConfigurationRepository>()
        )
    }

    /**
     * Needs the same configuration repository as the order info interactor, but is registered as
     * its own lazy entry.
     */
    private fun createSurchargeInteractor(
        checkoutConfigContainer: CheckoutConfigContainer
    ): SurchargeInteractor {
        return SurchargeInteractor(
            checkoutConfigContainer.sdk().resolve<ConfigurationRepository>()
        )
    }

    /**
     * Resolves its repository from the SDK container; this container's own
     * PrimerHeadlessRepository entry is not consulted here.
     */
    private fun createManualFlowSuccessHandler(
        checkoutConfigContainer: CheckoutConfigContainer
    ): ManualFlowSuccessHandler = DropInManualFlowSuccessHandler(
        repository = checkoutConfigContainer.sdk().resolve<PrimerHeadlessRepository>()
    )

    /**
     * Entries defined in this container are fetched with the unqualified resolve, which acts on
     * this container because every call passes this as container; the rest come from the SDK
     * container. The two BaseSuspendInteractor lookups share one generic class, so each is picked
     * by its name string, which must match the name the SDK container registered it under.
     */
    private fun createPrimerViewModelFactory(container: CheckoutConfigContainer): PrimerViewModelFactory {
        return PrimerViewModelFactory(
            container.sdk().resolve<BaseSuspendInteractor<Configuration, ConfigurationParams>>(
                "CONFIGURATION_INTERACTOR"
            ),
            container.sdk().resolve<PaymentMethodsImplementationInteractor>(),
            container.sdk().resolve<AnalyticsInteractor>(),
            resolve<PrimerHeadlessSdkInitInteractor>(),
            resolve<PrimerHeadlessSdkCleanupInteractor>(),
            resolve<PrimerEventsInteractor>(),
            container.sdk().resolve<BaseSuspendInteractor<ClientSessionData, MultipleActionUpdateParams>>(
                "ACTION_INTERACTOR"
            ),
            resolve<FormatAmountToCurrencyInteractor>(),
            resolve<BasicOrderInfoInteractor>(),
            resolve<SurchargeInteractor>(),
            container.sdk().resolve<PrimerConfig>(),
            resolve<PrimerDropInPaymentMethodDescriptorRegistry>(),
            container.sdk().resolve<ErrorMapperRegistry>(),
            container.sdk().resolve<CheckoutErrorHandler>(),
            resolve<PaymentMethodMapping>(),
            container.sdk().resolve<BillingAddressValidator>(),
            container.sdk().resolve<PollingStartHandler>()
        )
    }

    /**
     * Both arguments are captured once, because the entry that calls this is lazy.
     */
    private fun createPrimerPaymentMethodViewFactory(
        container: CheckoutConfigContainer
    ): PrimerPaymentMethodViewFactory {
        return PrimerPaymentMethodViewFactory(
            container.sdk().resolve<PrimerConfig>(),
            resolve<AssetsManager>()
        )
    }

    /**
     * Takes no arguments, so nothing from either container feeds into the registry.
     */
    private fun createPrimerDropInPaymentMethodDescriptorRegistry():
    PrimerDropInPaymentMethodDescriptorRegistry = PrimerDropInPaymentMethodDescriptorRegistry()

    /**
     * The handler receives a function reference, so dismissal happens only when the handler
     * invokes it.
     */
    private fun createCheckoutExitHandler(): CheckoutExitHandler {
        return DefaultCheckoutExitHandler(::onCheckoutExit)
    }

    /**
     * Acts on whatever Primer.current is when the handler fires, not when the handler was built.
     */
    private fun onCheckoutExit() {
        Primer.current.dismiss()
    }

    private fun createBillingAddressValidator(): BillingAddressValidator {
        return DefaultBillingAddressValidator()
    }

    /**
     * Combines the SDK's config with its brand registry and is held once through the lazy entry.
     */
    private fun createPaymentMethodMapping(checkoutConfigContainer: CheckoutConfigContainer): PaymentMethodMapping =
        DefaultPaymentMethodMapping(
            checkoutConfigContainer.sdk().resolve<PrimerConfig>(),
            checkoutConfigContainer.sdk().resolve<BrandRegistry>()
        )

    /**
     * Needs the Android Context and config from the SDK container. It is created once and shared
     * by this container's headless interactors.
     */
    private fun createPrimerHeadlessRepository(
        checkoutConfigContainer: CheckoutConfigContainer
    ): PrimerHeadlessRepository = DefaultPrimerHeadlessRepository(
        checkoutConfigContainer.sdk().resolve<Context>(),
        checkoutConfigContainer.sdk().resolve<PrimerConfig>()
    )

    /**
     * Resolves through the passed container, so the repository is this container's shared lazy
     * instance, not one from the SDK container.
     */
    private fun createPrimerHeadlessSdkInitInteractor(
        checkoutConfigContainer: CheckoutConfigContainer
    ): PrimerHeadlessSdkInitInteractor {
        return PrimerHeadlessSdkInitInteractor(
            repository = checkoutConfigContainer
                .resolve<PrimerHeadlessRepository>()
        )
    }

    /**
     * Receives the same lazy repository instance as the init interactor, so cleanup acts on the
     * state that init worked with.
     */
    private fun createPrimerHeadlessSdkCleanupInteractor(
        checkoutConfigContainer: CheckoutConfigContainer
    ): PrimerHeadlessSdkCleanupInteractor {
        return PrimerHeadlessSdkCleanupInteractor(
            repository = checkoutConfigContainer
                .resolve<PrimerHeadlessRepository>()
        )
    }

    /**
     * Walks from the config through its theme settings to the theme and asks it to build the
     * PrimerTheme. Because the entry is lazy, the result reflects the config as it stood at the
     * first lookup.
     */
    private fun createPrimerTheme(checkoutConfigContainer: CheckoutConfigContainer):
        PrimerTheme {
        return checkoutConfigContainer.sdk().resolve<PrimerConfig>()
            .primerThemeSettings
            .primerTheme
            .createPrimerTheme()
    }

    /**
     * Needs only the analytics interactor, which is fetched from the SDK container each time a new
     * factory is built.
     */
    private fun createBaseViewModelFactory(container: CheckoutConfigContainer): BaseViewModelFactory {
        return BaseViewModelFactory(
            container.sdk().resolve<AnalyticsInteractor>()
        )
    }

    /**
     * Uses this container's repository and exit handler, both lazy, so every events interactor
     * shares them; only PrimerConfig comes from the SDK container.
     */
    private fun createPrimerEventsInteractor(container: CheckoutConfigContainer): PrimerEventsInteractor {
        return PrimerEventsInteractor(
            resolve<PrimerHeadlessRepository>(),
            resolve<CheckoutExitHandler>(),
            container.sdk().resolve<PrimerConfig>()
        )
    }

    /**
     * Wraps the PrimerHeadlessUniversalCheckoutAssetsManager object itself, so each new
     * DefaultPrimerAssetsManager delegates to that same object.
     */
    private fun createAssetsManager(): AssetsManager {
        return DefaultPrimerAssetsManager(PrimerHeadlessUniversalCheckoutAssetsManager)
    }
}
