// View binding of fragment_freemium_info (a ComposeView root); FreemiumInfoFragment binds its view through it.
package com.calralia.freemium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.calralia.freemium.FreemiumLayoutIds;

/**
 * The root and the only bound view are the same ComposeView, so getRoot() and composeView return
 * one object.
 */
public final class FragmentFreemiumInfoBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentFreemiumInfoBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreemiumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(FreemiumLayoutIds.layoutResId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreemiumInfoBinding bind(@NonNull View rootView) {
    // No id lookup is done; the root itself is the bound view, and a root that is not a
    // ComposeView throws ClassCastException.
    ComposeView composeView = (ComposeView) rootView;
    return new FragmentFreemiumInfoBinding(composeView, composeView);
  }
}
