/*
 * Top-level component contract: its builder takes an Application, and the built component exposes
 * a provider of subcomponent builders.
 */
package app.payment.di;

import android.app.Application;

import supplier.ValueProvider;

public interface SheetComponent {
  ValueProvider getSheetContext();

  public interface ComponentBuilder {
    ComponentBuilder application(Application application);

    SheetComponent build();
  }
}
