/*
 * Binds the orchestration layout, whose root view is itself a FragmentContainerView. The binding
 * exposes that one view both as its root and as fragmentContainer, and both inflate paths end in
 * bind.
 */
package com.ixsafen.workflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.workflow.R;

public final class IxsafenOrchestrationFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private IxsafenOrchestrationFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IxsafenOrchestrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxsafenOrchestrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout params apply, while
    // attaching stays under attachToParent. A true flag needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.ixsafen_orchestration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxsafenOrchestrationFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This casts the root itself, so fragmentContainer is the same object as rootView. A root of
    // any other type throws ClassCastException here.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new IxsafenOrchestrationFragmentBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
