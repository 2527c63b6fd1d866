package component.accessors;

import org.jetbrains.annotations.NotNull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ComponentAccessor implements Factory {
    @NotNull
    public static SheetComponent getComponent(@NotNull ComponentSource componentSource) {
        // The registry's result is passed through Preconditions.checkNotNullFromProvides and then cast to SheetComponent.
        return (SheetComponent) Preconditions.checkNotNullFromProvides(ComponentRegistry.INSTANCE.getComponent(componentSource));
    }
}
