/*
 * Binds the delete-action layout from LayoutIds.fragment_account_delete_action. inflate builds the
 * tree and calls bind, which looks up five child views in order and constructs the holder only if
 * all are present; otherwise it throws a NullPointerException naming the first missing ID. The
 * layout field is not looked up: it is the root itself cast to ConstraintLayout, so layout and
 * getRoot() are the same object.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.progressbars.CalraliaLoading;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentAccountDeleteActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppCompatButton buttonContinueDeletion;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textViewStatus;

  private FragmentAccountDeleteActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppCompatButton buttonContinueDeletion,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textViewStatus) {
    this.rootView = rootView;
    this.loading = loading;
    this.buttonContinueDeletion = buttonContinueDeletion;
    this.layout = layout;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeleteActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeleteActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_account_delete_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeleteActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The button stored as buttonContinueDeletion is the view with
      // ViewIds.buttonConfirmDeletion.
      id = ViewIds.buttonConfirmDeletion;
      AppCompatButton buttonContinueDeletion = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueDeletion == null) {
        break missingId;
      }

      // There is no lookup and no null check here, so id still holds buttonConfirmDeletion's ID.
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before
      // textView5 is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The status field comes from ViewIds.textViewActionStatus, not from the textViewStatus ID
      // used by the account binding.
      id = ViewIds.textViewActionStatus;
      AppCompatTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      return new FragmentAccountDeleteActionBinding((ConstraintLayout) rootView, loading,
          buttonContinueDeletion, layout, textView5, textView6, textViewStatus);
    }
    // A local named missingId can coexist with the block label of the same name because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
