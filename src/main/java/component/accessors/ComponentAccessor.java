package component.accessors;

import org.jetbrains.annotations.NotNull;

import zi0.e_2;
import zi0.j_2;

public abstract class ComponentAccessor implements e_2 {
    @NotNull
    public static SheetComponent getComponent(@NotNull ComponentSource componentSource) {
        // The registry's result is passed through j_2.d and then cast to SheetComponent.
        return (SheetComponent) j_2.d(ComponentRegistry.INSTANCE.getComponent(componentSource));
    }
}
