package com.calralia.gardatix.presentation.v1.moreactions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.fragment.a_2;

import wi0.g_2;

import yi0.c_2;
import yi0.d_2;

/**
 * Bottom-sheet base for InstallationMoreActionsFragment that sets up a component context and
 * injects members once.
 */
abstract class Hilt_InstallationMoreActionsFragment extends BottomSheetDialogFragment implements yi0.b_2 {
  private ContextWrapper componentContext;

  private boolean isApplicationContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injectionDone = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built only on the first call; later calls keep the first wrapper.
      componentContext = g_2.b(super.getContext(), this);
      isApplicationContext = a_2.a(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Returns null while detached, unless the flag recorded at setup says the base was an
    // application context.
    if (super.getContext() == null && !isApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Lazy and thread-safe; the lock is held only while the manager is first created.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check passes on a first attach or on a reattach to the same activity.
    c_2.d(
        wrappedContext == null || g_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the component-backed context through this clone.
    return baseLayoutInflater.cloneInContext(g_2.c(baseLayoutInflater, this));
  }

  protected void injectFragment() {
    // Set before inject, so a second attach never injects the fields again.
    if (!injectionDone) {
      injectionDone = true;
      ((InstallationMoreActionsFragmentInjector) k())
           .inject((InstallationMoreActionsFragment) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return vi0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
