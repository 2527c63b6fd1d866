/*
 * Binds the cv_sticky_button layout, a CardView root holding one AppCompatButton. inflate builds
 * the tree and passes it to bind, which finds the button by id and reuses the root itself as
 * cardView. The binding is built only if the button is found; otherwise a NullPointerException
 * names the missing id.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvStickyButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Same instance as the private root, so getRoot and this field return one object.
   */
  @NonNull
  public final CardView cardView;

  private CvStickyButtonBinding(@NonNull CardView rootView, @NonNull AppCompatButton button,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CvStickyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvStickyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cv_sticky_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvStickyButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is the only child looked up, and its id is cardButton, which is the name an
      // error message would show.
      id = ViewIds.cardButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a CardView throws
      // ClassCastException here.
      CardView cardView = (CardView) rootView;

      return new CvStickyButtonBinding((CardView) rootView, button, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
