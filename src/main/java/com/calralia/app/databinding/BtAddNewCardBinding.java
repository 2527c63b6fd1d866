/*
 * Gives typed, final references to the views of the bt_add_new_card layout, whose root is a
 * CardView. inflate inflates without attaching, adds the root to parent on request and passes it
 * to bind. bind looks up five views below the root in a fixed order and builds the binding only
 * when all are present. Otherwise it throws and names the first missing id.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ViewIds;
import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor runs only from bind after every lookup succeeds, so all fields are
 * non-null and never change.
 */
public final class BtAddNewCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Unlike similar fields elsewhere, this is a child found by id under the card, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private BtAddNewCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView leadingIcon, @NonNull AppCompatImageView trailingIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static BtAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtAddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card itself, which bind expects; parent
    // still supplies layout params.
    View root = inflater.inflate(LayoutIds.bt_add_new_card, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, or the cast in the return throws ClassCastException. Lookups
   * search only below rootView, never rootView itself.
   */
  @NonNull
  public static BtAddNewCardBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // id is updated before each lookup, so when a lookup returns null and breaks out, id
      // identifies the view that was not found.
      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all five lookups return views, so no argument is null.
      return new BtAddNewCardBinding((CardView) rootView, contentLayout, leadingIcon, trailingIcon,
          titleText, subtitleText);
    }
    // getResourceName gives the package:type/name form of the failing id; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not made to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
