/*
 * Holds state flows for the whole process, filled from a Dagger component that is chosen by the
 * integration subtype. They are exposed read-only through asValueSource and emptied when the owner
 * is destroyed for good. Nothing is set until initialize runs. Each call replaces all four values
 * and adds another lifecycle observer to the given owner. The flows are typed Any?, so readers
 * must cast what they receive.
 */
package app.paymentsheet

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.domain.repository.asValueSource
import com.stripe.android.customersheet.n_2
import selmenix.injection.DaggerCustomerAdapterComponent
import selmenix.injection.DaggerSelmeNixComponent
import kotlinx.coroutines.flow.MutableStateFlow

internal object SelmeNixState {
    /**
     * All flows start at null, so collectors see null before initialize and again after clear.
     */
    private val mutablePaymentOptionFlow = MutableStateFlow<Any?>(null)
    private val mutablePaymentMethodFlow = MutableStateFlow<Any?>(null)
    private val mutableErrorFlow = MutableStateFlow<Any?>(null)
    private val mutableLoadingFlow = MutableStateFlow<Any?>(null)

    /**
     * asValueSource is called again on every read of these properties.
     */
    val paymentOptionFlow get() = asValueSource(mutablePaymentOptionFlow)
    val paymentMethodFlow get() = asValueSource(mutablePaymentMethodFlow)
    val errorFlow get() = asValueSource(mutableErrorFlow)
    val loadingFlow get() = asValueSource(mutableLoadingFlow)

    /**
     * Resets all four flows together; onDestroy calls this unless the owner is only changing
     * configurations.
     */
    fun clear() {
        mutablePaymentOptionFlow.value = null
        mutablePaymentMethodFlow.value = null
        mutableErrorFlow.value = null
        mutableLoadingFlow.value = null
    }

    fun initialize(
        application: Application,
        lifecycleOwner: LifecycleOwner,
        integration: n_2
    ) {
        // Both branches fill the flows in the same way; only the generated component builder
        // differs.
        when (integration) {
            is n_2.a_2 -> {
                val component = DaggerCustomerAdapterComponent
                    .builder()
                    .setApplication(application)
                    .setCallback(integration.b())
                    .build()
                // paymentOptionFlow carries the payment launcher, paymentMethodFlow the event
                // reporter, loadingFlow the repository and errorFlow the view model.
                mutablePaymentOptionFlow.value = component.paymentLauncher
                mutablePaymentMethodFlow.value = component.eventReporter
                mutableLoadingFlow.value = component.repository
                mutableErrorFlow.value = component.viewModel
            }

            is n_2.b_2 -> {
                val component = DaggerSelmeNixComponent
                    .builder()
                    .setApplication(application)
                    // The integration's value is read and passed to the component as its callback.
                    .setCallback(integration.b())
                    .build()
                mutablePaymentOptionFlow.value = component.paymentLauncher
                mutablePaymentMethodFlow.value = component.eventReporter
                mutableLoadingFlow.value = component.repository
                mutableErrorFlow.value = component.viewModel
            }
        }

        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // A Fragment with no attached activity, or any other owner type, counts as not
                    // changing configurations.
                    val isChangingConfigurations = when (owner) {
                        is ComponentActivity -> owner.isChangingConfigurations
                        is Fragment -> owner.activity?.isChangingConfigurations ?: false
                        else -> false
                    }

                    // Skipping clear during rotation keeps the values for the recreated screen,
                    // while any other destroy wipes them.
                    if (!isChangingConfigurations) {
                        clear()
                    }

                    super.onDestroy(owner)
                }
            }
        )
    }
}
