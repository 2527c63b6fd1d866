/*
 * Adds Hilt dependency injection to the KYC detail fragment on top of BaseFragment. On attach it
 * wraps the host context for this fragment, then injects members once through the component held
 * by a lazily created FragmentComponentManager, whose component inject casts to
 * KycDetailFragmentInjector. getContext and the layout inflater expose wrapped contexts so that
 * lookups resolve through the fragment's component, and view models are created through Hilt's
 * default factory.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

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

public abstract class Hilt_KycDetailFragment<M extends StateViewModel> extends BaseFragment<M> implements GeneratedComponentManager<Object> {
   /**
    * Null until the first attach or getContext call with a host, and never replaced after that.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile so that the double-checked read in getComponentManager is safe without taking the
    * lock.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * When true, getContext returns the stored wrapper even after the host context has become null.
    */
   private boolean disableGetContextFix;
   /**
    * Both onAttach overloads call inject, so this flag keeps injection to a single run.
    */
   private boolean injected = false;

   Hilt_KycDetailFragment(int layoutId) {
      super(layoutId);
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * The first check avoids locking on every call, and the check inside the lock ensures that only
    * one manager is ever stored.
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
      if (!this.injected) {
         // Setting the flag before injecting means that a re-entrant inject call returns without
         // injecting again.
         this.injected = true;
         ((KycDetailFragmentInjector)this.generatedComponent()).injectKycDetailFragment((KycDetailFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      // Returns null while the fragment has no host, unless the get-context fix is disabled.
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
      // Inflated views get a context wrapper tied to this fragment, so they can reach its
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      boolean sameActivity;
      // If a wrapper already exists, its activity must be the one passed in; a different activity
      // makes checkState throw.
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
