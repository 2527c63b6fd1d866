/*
 * Binds the delete-confirmation layout from LayoutIds.fragment_account_delete. bind checks seven
 * child views under the root in a fixed order, and builds the holder only after all of them
 * succeed. Each failed check jumps to a NullPointerException that names the ID last tried. The
 * layout field is the root cast to ConstraintLayout rather than a child. Both inflate overloads
 * end in bind, so a bound object always has every field set.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentAccountDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonContinueDeletion;

  /**
   * Alias of rootView, filled by the cast in bind, not by a view ID.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final LinearLayout textInfoBody;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textViewStatus;

  private FragmentAccountDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonContinueDeletion,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView2, @NonNull LinearLayout textInfoBody,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textViewStatus) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContinueDeletion = buttonContinueDeletion;
    this.layout = layout;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.textInfoBody = textInfoBody;
    this.textView4 = textView4;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params suited to that
    // parent. Attaching, if asked for, is done manually and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This binding reads ViewIds.buttonContinueDeletion, while the delete-action binding fills
      // its field of the same name from buttonConfirmDeletion, so the two fields refer to views
      // with different IDs.
      id = ViewIds.buttonContinueDeletion;
      AppCompatButton buttonContinueDeletion = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueDeletion == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, after appBarLayout and the button were found but before imageView
      // is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.textInfoBody;
      LinearLayout textInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBody == null) {
        break missingId;
      }

      id = ViewIds.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // textViewStatus is taken from ViewIds.textViewDeleteStatus.
      id = ViewIds.textViewDeleteStatus;
      AppCompatTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already stored in layout.
      return new FragmentAccountDeleteBinding((ConstraintLayout) rootView, appBarLayout,
          buttonContinueDeletion, layout, imageView, textView2, textInfoBody, textView4,
          textViewStatus);
    }
    // At this point id names the first missing view. For example, with imageView absent the checks
    // stop there, and textView2 onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
