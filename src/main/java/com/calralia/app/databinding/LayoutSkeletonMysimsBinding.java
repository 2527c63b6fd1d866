/*
 * Holds typed references to the skeleton layout: a LinearLayout root holding two buttons, two
 * plain placeholder views and six text lines. bind resolves all ten children by id in a fixed
 * order and returns a binding only when every one is found. No public field refers to the root; it
 * is reachable only through getRoot. The inflate overloads produce the root and end in bind.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSkeletonMysimsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  /**
   * Typed as plain View, so this lookup cannot fail on the view's class; any view with this id is
   * accepted.
   */
  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final AppCompatTextView line1Text;

  @NonNull
  public final AppCompatTextView line2Text;

  @NonNull
  public final AppCompatTextView line3Text;

  @NonNull
  public final AppCompatTextView line4Text;

  @NonNull
  public final AppCompatTextView line5Text;

  @NonNull
  public final AppCompatTextView line6Text;

  private LayoutSkeletonMysimsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull View firstPlaceholder, @NonNull View secondPlaceholder,
      @NonNull AppCompatTextView line1Text, @NonNull AppCompatTextView line2Text,
      @NonNull AppCompatTextView line3Text, @NonNull AppCompatTextView line4Text,
      @NonNull AppCompatTextView line5Text, @NonNull AppCompatTextView line6Text) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.line1Text = line1Text;
    this.line2Text = line2Text;
    this.line3Text = line3Text;
    this.line4Text = line4Text;
    this.line5Text = line5Text;
    this.line6Text = line6Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonMysimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonMysimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the LinearLayout root is returned rather than the parent. The
    // parent only sets layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_skeleton_mysims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonMysimsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id naming the view that was missing;
    // the lookups after it are never run.
    missingId: {
      id = ViewIds.skeleton_first_button;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.skeleton_second_button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.skeleton_first_placeholder;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.skeleton_second_placeholder;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.skeleton_line1;
      // Typed lookups such as this one cast the found view to AppCompatTextView. A view of another
      // class under this id throws ClassCastException instead of the missing-view exception.
      AppCompatTextView line1Text = ViewBindings.findChildViewById(rootView, id);
      if (line1Text == null) {
        break missingId;
      }

      id = ViewIds.skeleton_line2;
      AppCompatTextView line2Text = ViewBindings.findChildViewById(rootView, id);
      if (line2Text == null) {
        break missingId;
      }

      id = ViewIds.skeleton_line3;
      AppCompatTextView line3Text = ViewBindings.findChildViewById(rootView, id);
      if (line3Text == null) {
        break missingId;
      }

      id = ViewIds.skeleton_line4;
      AppCompatTextView line4Text = ViewBindings.findChildViewById(rootView, id);
      if (line4Text == null) {
        break missingId;
      }

      id = ViewIds.skeleton_line5;
      AppCompatTextView line5Text = ViewBindings.findChildViewById(rootView, id);
      if (line5Text == null) {
        break missingId;
      }

      id = ViewIds.skeleton_line6;
      AppCompatTextView line6Text = ViewBindings.findChildViewById(rootView, id);
      if (line6Text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten lookups, so a missing child is
      // always reported before a wrong root type.
      return new LayoutSkeletonMysimsBinding((LinearLayout) rootView, firstButton, secondButton,
          firstPlaceholder, secondPlaceholder, line1Text, line2Text, line3Text, line4Text,
          line5Text, line6Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
