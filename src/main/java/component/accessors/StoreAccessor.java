package component.accessors;

import org.jetbrains.annotations.NotNull;

import view.ViewStore;

import zi0.e_2;
import zi0.j_2;

public abstract class StoreAccessor implements e_2 {
    @NotNull
    public static ViewStore getStore(@NotNull SheetComponent sheetComponent) {
        // The registry's result is passed through j_2.d and then cast to ViewStore.
        return (ViewStore) j_2.d(ComponentRegistry.INSTANCE.getStore(sheetComponent));
    }
}
