package component.accessors;

import org.jetbrains.annotations.NotNull;

import view.ViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FactoryAccessor implements Factory {
    @NotNull
    public static ViewFactory getFactory(@NotNull SheetComponent sheetComponent) {
        // The registry's result is passed through Preconditions.checkNotNullFromProvides and then cast to ViewFactory.
        return (ViewFactory) Preconditions.checkNotNullFromProvides(ComponentRegistry.INSTANCE.getFactory(sheetComponent));
    }
}
