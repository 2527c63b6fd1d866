/*
 * Gives typed access to the dialog_action_button layout: a CardView root holding one
 * AppCompatTextView. inflate creates it, and bind returns the binding or throws if tv_action is
 * absent.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class DialogActionButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself, because bind casts rootView instead of searching for it by id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView tvAction;

  private DialogActionButtonBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView tvAction) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvAction = tvAction;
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
    // Always inflated unattached, and added afterwards when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionButtonBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than the missing-view error.
    CardView cardView = (CardView) rootView;

    int id;
    // tv_action is the only child searched. If it is null, control leaves the block and the
    // exception reports its resource name.
    missingId: {
      id = R.id.tv_action;
      AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new DialogActionButtonBinding((CardView) rootView, cardView, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
