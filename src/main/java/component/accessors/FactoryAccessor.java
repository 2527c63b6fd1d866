package component.accessors;

import org.jetbrains.annotations.NotNull;

import view.ViewFactory;

import zi0.e_2;
import zi0.j_2;

public abstract class FactoryAccessor implements e_2 {
    @NotNull
    public static ViewFactory getFactory(@NotNull SheetComponent sheetComponent) {
        // The registry's result is passed through j_2.d and then cast to ViewFactory.
        return (ViewFactory) j_2.d(ComponentRegistry.INSTANCE.getFactory(sheetComponent));
    }
}
