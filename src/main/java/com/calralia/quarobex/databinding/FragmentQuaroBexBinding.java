/*
 * Binds the fragment layout loaded from QuaroBexLayoutIds.fragment_corporate_mode: a FrameLayout
 * root with an app bar, a toolbar, title text and a ComposeView. inflate inflates that layout
 * detached, attaches it if asked, then calls bind. bind looks up the four children in order. It
 * either returns a binding holding them or throws a NullPointerException naming the first missing
 * id.
 */
package com.calralia.quarobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import corporatemoderesources.QuaroBexLayoutIds;
import corporatemoderesources.QuaroBexViewIds;

public final class FragmentQuaroBexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as the AppCompat Toolbar, so a platform android.widget.Toolbar under this id would fail
   * the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentQuaroBexBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ComposeView composeView,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuaroBexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuaroBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(QuaroBexLayoutIds.fragment_corporate_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuaroBexBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order appBar, composeView, titleText, toolbar. With titleText missing, id
    // holds QuaroBexViewIds.titleText at the break, toolbar is never searched and the error names
    // the titleText resource.
    missingId: {
      id = QuaroBexViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = QuaroBexViewIds.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = QuaroBexViewIds.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = QuaroBexViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a non-FrameLayout root fails
      // with ClassCastException rather than with the missing-view message.
      return new FragmentQuaroBexBinding((FrameLayout) rootView, appBar, composeView,
          titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
