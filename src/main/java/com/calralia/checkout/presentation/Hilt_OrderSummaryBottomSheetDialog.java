/*
 * Hilt base for the order summary bottom sheet fragment. On attach it wraps the host context in a
 * Hilt context wrapper. It then injects the OrderSummaryBottomSheetDialog subclass through the
 * component from a lazily built FragmentComponentManager. getContext and onGetLayoutInflater
 * expose that wrapper so that lookups and inflated views resolve through Hilt. View models come
 * from Hilt's fragment factory.
 */
package com.calralia.checkout.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OrderSummaryBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   private ContextWrapper contextWrapper;
   private boolean contextFixDisabled;
   /**
    * Volatile for the double-checked lock in componentManager, which creates the manager at most
    * once even when the first calls happen concurrently.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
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
         this.injected = true;
         ((OrderSummaryBottomSheetDialogInjector) this.generatedComponent()).injectOrderSummaryBottomSheetDialog((OrderSummaryBottomSheetDialog) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // When the fragment is detached, super.getContext() is null and this returns null, unless
      // contextFixDisabled is set; in that case it falls through and returns the wrapper cached by
      // initContextIfNeeded.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      }
      this.initContextIfNeeded();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   private void initContextIfNeeded() {
      // The wrapper is built only on the first call, so both the wrapper and the
      // contextFixDisabled flag reflect the first attached context.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   Hilt_OrderSummaryBottomSheetDialog() {
   }

   Hilt_OrderSummaryBottomSheetDialog(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextIfNeeded();
      // Both onAttach overloads call inject; the injected flag keeps members from being set twice.
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Throws IllegalStateException when the fragment is attached again to a different activity
      // than the one its cached wrapper came from.
      Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextIfNeeded();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning with the wrapper makes views inflated by this fragment see the Hilt context
      // instead of the bare activity.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
