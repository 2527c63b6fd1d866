/*
 * Base dialog that hooks a fragment into Hilt: it lazily builds one FragmentComponentManager,
 * wraps the host context so dependencies can be reached through it, and injects the dialog once on
 * attach. getContext, both onAttach overloads and onGetLayoutInflater all hand out the wrapped
 * context, and generatedComponent always goes through the shared manager.
 */
package com.calvania.calralia.ui.store.whats_new;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltcontext.ContextChecks;

import hiltviewmodel.HiltViewModelFactory;

import hiltinternal.GeneratedComponentOwner;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

public abstract class Hilt_WhatsNewDialog extends DialogFragment implements GeneratedComponentOwner {
  private ContextWrapper componentContext;
  
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  /**
   * Set once in initContext; when true, getContext keeps returning the wrapper even after the base
   * context has become null.
   */
  private boolean disableGetContextFix;
  
  private void initContext() {
    if (this.componentContext == null) {
      // Only the first call builds the wrapper, so later attaches reuse it, which is why
      // onAttach(Activity) checks the activity still matches.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = !ContextChecks.isBaseContextFixNeeded(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    // Before attach, or after detach when the fix applies, this returns null rather than wrapping
    // a null base.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initContext();
    return this.componentContext;
  }
  
  public final FragmentComponentManager getComponentManager() {
    // Double-checked under componentManagerLock; the volatile field makes the unlocked read see a
    // fully built manager, so racing callers share one instance.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      }  
    return this.componentManager;
  }
  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  protected void inject() {
    // The flag keeps the two onAttach overloads, which can both run, from injecting twice.
    if (!this.injected) {
      this.injected = true;
      ((WhatsNewDialog_GeneratedInjector)generatedComponent()).injectWhatsNewDialog((WhatsNewDialog)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this dialog get a Hilt-aware context instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // Fails if the dialog is reattached to another activity, because the cached wrapper still
    // refers to the first.
    Preconditions.checkArgument((wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  
  Hilt_WhatsNewDialog() {}
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are resolved first, falling back to the default factory.
    return HiltViewModelFactory.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  Hilt_WhatsNewDialog(int contentLayoutId) {
    super(contentLayoutId);
  }
}
