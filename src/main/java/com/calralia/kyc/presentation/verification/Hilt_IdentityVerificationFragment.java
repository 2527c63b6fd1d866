/*
 * Adds Hilt dependency injection to the identity verification fragment on top of BaseFragment.
 * Attaching builds a context wrapper bound to this fragment, then injects members once through the
 * component that getComponentManager creates lazily. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so lookups and inflated views reach the fragment's component. The default
 * view-model factory is routed through Hilt so that injected view models can be created.
 */
package com.calralia.kyc.presentation.verification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.StateViewModel;

import com.calralia.common.io.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injection.IdentityVerificationFragment_GeneratedInjector;

public abstract class Hilt_IdentityVerificationFragment<M extends StateViewModel> extends BaseFragment<M> implements GeneratedComponentManager<Object> {
   /**
    * Built at most once, on the first attach or getContext call, and null before that.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile so that the unlocked read in getComponentManager sees a fully built manager set by
    * another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Read at the same time the wrapper is built; when true, getContext stops returning null once
    * the host context is gone.
    */
   private boolean disableGetContextFix;
   /**
    * Both onAttach overloads call inject, and this flag lets its body run only once.
    */
   private boolean injected = false;

   Hilt_IdentityVerificationFragment(int layoutId) {
      super(layoutId);
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    * check stops two racing threads from each creating one.
    */
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // The flag is set before the injector runs, so a nested inject call made during injection
      // does nothing.
      if (!this.injected) {
         this.injected = true;
         ((IdentityVerificationFragment_GeneratedInjector)this.generatedComponent()).injectIdentityVerificationFragment((IdentityVerificationFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      // When the host context is null and the fix is enabled, this returns null rather than a
      // wrapper around a detached context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      boolean sameActivity;
      // A wrapper left from an earlier attach must resolve to this same activity; otherwise the
      // instance was kept across activities, and checkState throws with the message below.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
