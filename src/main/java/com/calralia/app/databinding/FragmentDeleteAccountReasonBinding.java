/*
 * Binds the delete-account-reason layout: a reason radio group, a free-text field for another
 * reason, title and subtitle texts, a submit button and a loading indicator. Both inflate
 * overloads end in bind, which resolves every required child in a fixed order and throws on the
 * first one absent. The root view is exposed twice, through getRoot and through the container
 * field.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;

import app.res.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDeleteAccountReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CalraliaLoading loadingIndicator;

  @NonNull
  public final RadioGroup reasonGroup;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CalraliaTextfield otherReasonField;

  private FragmentDeleteAccountReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CalraliaLoading loadingIndicator,
      @NonNull RadioGroup reasonGroup, @NonNull AppCompatButton submitButton,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull CalraliaTextfield otherReasonField) {
    this.rootView = rootView;
    this.container = container;
    this.loadingIndicator = loadingIndicator;
    this.reasonGroup = reasonGroup;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.otherReasonField = otherReasonField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the inflater derive layout params from
    // the parent while the addView below does the attaching; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_delete_account_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountReasonBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the lookup that failed, which the code after the block turns
    // into a resource name for the exception message.
    missingId: {
      id = ViewIds.loadingIndicator;
      CalraliaLoading loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because findChildViewById only searches
      // the root's children, never the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.reasonGroup;
      RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.otherReasonField;
      CalraliaTextfield otherReasonField = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonField == null) {
        break missingId;
      }

      // The ids for the two texts are reasonSubtitleText and reasonTitleText, which differ from
      // the field names.
      id = ViewIds.reasonSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.reasonTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentDeleteAccountReasonBinding((ConstraintLayout) rootView, container,
          loadingIndicator, reasonGroup, submitButton, subtitleText, titleText, otherReasonField);
    }
    // getResourceName gives the full package:type/name form of the failing id, e.g. a missing
    // reason group yields a message ending in that id's full name; a NullPointerException is
    // thrown rather than returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
