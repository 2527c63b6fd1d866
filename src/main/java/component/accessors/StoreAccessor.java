package component.accessors;

import org.jetbrains.annotations.NotNull;

import view.ViewStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StoreAccessor implements Factory {
    @NotNull
    public static ViewStore getStore(@NotNull SheetComponent sheetComponent) {
        // The registry's result is passed through Preconditions.checkNotNullFromProvides and then cast to ViewStore.
        return (ViewStore) Preconditions.checkNotNullFromProvides(ComponentRegistry.INSTANCE.getStore(sheetComponent));
    }
}
