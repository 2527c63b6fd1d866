/*
 * A provider that builds a fresh SheetStateHolder on each get, pulling the SavedStateHandle from
 * the injected handleProvider at that moment. Nothing is cached, so repeated get calls produce
 * distinct holders.
 */
package app.payment.state;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.paymentelement.embedded.content.SheetStateHolder;

import inject.InstanceProvider;
import inject.Provider2;

public final class SheetStateHolderFactory implements Provider2 {
    private final InstanceProvider handleProvider;

    public SheetStateHolderFactory(InstanceProvider handleProvider) {
        this.handleProvider = handleProvider;
    }

    public static SheetStateHolderFactory create(InstanceProvider handleProvider) {
        return new SheetStateHolderFactory(handleProvider);
    }

    /**
     * A static path for callers that already hold a handle; get() also routes through it.
     */
    public static SheetStateHolder newInstance(SavedStateHandle handle) {
        return new SheetStateHolder(handle);
    }

    @Override
    public SheetStateHolder get() {
        // The cast is unchecked, so handleProvider must yield a SavedStateHandle or this throws
        // ClassCastException.
        return newInstance((SavedStateHandle) handleProvider.get());
    }
}
