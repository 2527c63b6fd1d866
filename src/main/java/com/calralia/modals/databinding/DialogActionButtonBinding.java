/*
 * Inflates or wraps the action-button layout and exposes its card root and text child as typed
 * fields. Both inflate overloads funnel into bind, which checks that the one required child exists
 * before building the binding.
 */
package com.calralia.modals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.ids.ResourceIds;

public final class DialogActionButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind casts the root once for each field, so no lookup is made for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView textView;

  private DialogActionButtonBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while the inflated layout
    // root, not parent, is returned; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.dialogActionButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must itself be a CardView, otherwise this cast throws ClassCastException before
      // any child lookup.
      CardView cardView = (CardView) rootView;

      id = ResourceIds.buttonText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DialogActionButtonBinding((CardView) rootView, cardView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
