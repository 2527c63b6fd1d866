/*
 * Supplies the Hilt dependency-injection plumbing for MySimFragment. On attach, either onAttach
 * overload builds a context wrapper bound to the fragment, then injects the fragment's members
 * once through a component that componentManager creates lazily. getContext and
 * onGetLayoutInflater hand out that wrapper so lookups and inflated views reach the same
 * component, and ViewModel creation goes through Hilt's fragment factory. A fragment instance must
 * stay with one activity: attaching it to a different one fails the state check.
 */
package com.calralia.ui.mysims;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MySimFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Created on first attach and reused afterwards; wraps the host context so lookups through it
    * reach this fragment's component.
    */
   private ContextWrapper componentContext;
   /**
    * Set together with componentContext; when true, getContext keeps returning the wrapper even
    * after the host context is gone.
    */
   private boolean contextInjected;
   /**
    * Volatile so the unlocked null check in componentManager sees a fully built manager published
    * by another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   /**
    * Guards injectFragment: both onAttach overloads call it, and members are injected only on the
    * first call.
    */
   private boolean injectionDone = false;

   Hilt_MySimFragment() {
   }

   Hilt_MySimFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   /**
    * Builds the wrapper only while componentContext is null, so the first host context seen is
    * kept and later calls change nothing.
    */
   private void ensureComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the outer check skips the lock once the manager exists, and the
      // inner one stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Overridable hook, called only from componentManager under the lock, so at most once per
    * fragment.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   /**
    * The flag is set before injecting; the component must implement MySimFragmentInjector and this
    * object must be a MySimFragment for the two casts to hold.
    */
   protected void injectFragment() {
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((MySimFragmentInjector)this.generatedComponent()).inject((MySimFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // With no host context this returns null unless contextInjected is set; otherwise it creates
      // the wrapper if needed and returns it in place of the raw host context.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes Fragment's own default factory to Hilt's getFragmentFactory, which returns the
      // factory used for this fragment's ViewModels.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // If a wrapper exists from an earlier attach, its activity must be the one now passed in;
      // with no wrapper yet the check passes.
      ContextWrapper contextWrapper = this.componentContext;
      boolean sameContext;
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Runs after the state check, so a mismatched activity fails before any wrapper is built or
      // any member injected.
      this.ensureComponentContext();
      this.injectFragment();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.injectFragment();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater with a wrapper around it, so views inflated for this fragment see a
      // context tied to the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
