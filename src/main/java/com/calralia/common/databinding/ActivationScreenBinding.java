/*
 * Ties the activation_screen layout to typed references for its nine child views, held as final
 * fields beside the RelativeLayout root. Callers either call inflate, which builds the layout and
 * then delegates to bind, or call bind directly on a view tree inflated elsewhere. bind looks up
 * every child by resource id in a fixed order and builds the binding only when all of them are
 * present. The first absent id stops the search and is reported by name in a NullPointerException.
 * Once built, the fields never change, so one binding serves the view tree for its whole life.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.chaos.view.PinView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ActivationScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. It is typed
   * RelativeLayout because bind casts the root view to that class.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final StickyButton button;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, so every argument has already been checked for null. The parameter order
   * must match the argument order in bind.
   */
  private ActivationScreenBinding(@NonNull RelativeLayout root, @NonNull CalraliaLoading loading,
      @NonNull AppBarLayout appBar, @NonNull StickyButton button, @NonNull ComposeView composeView,
      @NonNull AppCompatTextView titleText, @NonNull PinView pinView,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView hintText,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.loading = loading;
    this.appBar = appBar;
    this.button = button;
    this.composeView = composeView;
    this.titleText = titleText;
    this.pinView = pinView;
    this.messageText = messageText;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without attaching the view. Attachment, if requested, happens next by addView, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed,
    // skipping the return and falling through to the throw. Lookups run in this order, so only the
    // first missing view is reported. For example, if both pinView and toolbar are absent, the
    // message names pinView.
    missingId: {
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.button;
      StickyButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here instead of a missing-id error.
      return new ActivationScreenBinding((RelativeLayout) rootView, loading, appBar, button,
          composeView, titleText, pinView, messageText, hintText, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which layout id is missing instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
