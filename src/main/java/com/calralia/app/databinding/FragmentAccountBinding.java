/*
 * Gives typed access to the views of the account layout. The static inflate overloads build the
 * view tree from LayoutIds.fragment_account and hand its root to bind. bind looks up twelve child
 * views by ID and passes them, with the root, to the private constructor. Every public field is
 * final and assigned once there, so a binding object exists only when every lookup succeeded;
 * otherwise bind throws a NullPointerException and no object is built. Callers either inflate
 * fresh views or call bind on a root they already hold, then read the fields or getRoot.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

/**
 * Instances hold only view references; no method here reads or changes the state of those views.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The root view, which is a ConstraintLayout.
   * <p>
   * This is the top-level container for the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonExit;

  /**
   * Filled from the view with ViewIds.buttonStickyPrimary, not from an ID matching the field name,
   * so layout edits must keep that ID on this sticky button.
   */
  @NonNull
  public final StickyButton buttonStickyChangePassword;

  @NonNull
  public final AppCompatCheckBox checkboxPostCheckoutConsent;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CalraliaTextfield textFieldEmail;

  @NonNull
  public final CalraliaTextfield textFieldFirstName;

  @NonNull
  public final CalraliaTextfield textFieldLastName;

  @NonNull
  public final CalraliaTextfield textFieldPhoneNumber;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextView textViewLabel1;

  @NonNull
  public final TextView textViewLabel2;

  @NonNull
  public final TextView textViewStatus;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonExit, @NonNull StickyButton buttonStickyChangePassword,
      @NonNull AppCompatCheckBox checkboxPostCheckoutConsent, @NonNull ComposeView composeView,
      @NonNull CalraliaTextfield textFieldEmail, @NonNull CalraliaTextfield textFieldFirstName,
      @NonNull CalraliaTextfield textFieldLastName, @NonNull CalraliaTextfield textFieldPhoneNumber,
      @NonNull AppCompatTextView textTitle, @NonNull TextView textViewLabel1,
      @NonNull TextView textViewLabel2, @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.buttonExit = buttonExit;
    this.buttonStickyChangePassword = buttonStickyChangePassword;
    this.checkboxPostCheckoutConsent = checkboxPostCheckoutConsent;
    this.composeView = composeView;
    this.textFieldEmail = textFieldEmail;
    this.textFieldFirstName = textFieldFirstName;
    this.textFieldLastName = textFieldLastName;
    this.textFieldPhoneNumber = textFieldPhoneNumber;
    this.textTitle = textTitle;
    this.textViewLabel1 = textViewLabel1;
    this.textViewLabel2 = textViewLabel2;
    this.textViewStatus = textViewStatus;
  }

  /**
   * Returns the root view, which is a ConstraintLayout.
   * This is the container for all other elements.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds the views.
   * This method is suitable when you don't have a parent ViewGroup to attach to.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are dropped and a later addView gives it the container's
    // default params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds the views.
   * The root is added to the parent ViewGroup when attachToParent is set.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent's type without adding it; any attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.fragment_account, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument overload always
    // passes null with false, so it never reaches addView. The root is added before bind runs, so
    // if bind throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the inflated layout.
   * This method links the views in the XML layout to the corresponding fields in this class
   * and throws a NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up, reported in case of an exception
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks to the throw after the
    // block and skips the return, so the constructor is reached only when all twelve views were
    // found.
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that failed. Lookups run in
      // field order and stop at the first miss: if both textFieldEmail and textTitle are absent,
      // only the email field's ID is reported.
      id = ViewIds.buttonExit;
      AppCompatButton buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = ViewIds.buttonStickyPrimary;
      StickyButton buttonStickyChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonStickyChangePassword == null) {
        break missingId;
      }

      id = ViewIds.checkboxPostCheckoutConsent;
      AppCompatCheckBox checkboxPostCheckoutConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPostCheckoutConsent == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.textFieldEmail;
      CalraliaTextfield textFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEmail == null) {
        break missingId;
      }

      id = ViewIds.textFieldFirstName;
      CalraliaTextfield textFieldFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textFieldFirstName == null) {
        break missingId;
      }

      id = ViewIds.textFieldLastName;
      CalraliaTextfield textFieldLastName = ViewBindings.findChildViewById(rootView, id);
      if (textFieldLastName == null) {
        break missingId;
      }

      id = ViewIds.textFieldPhoneNumber;
      CalraliaTextfield textFieldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = ViewIds.textViewLabel1;
      TextView textViewLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel1 == null) {
        break missingId;
      }

      id = ViewIds.textViewLabel2;
      TextView textViewLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel2 == null) {
        break missingId;
      }

      id = ViewIds.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after every lookup succeeded, so a missing child is always reported first.
      return new FragmentAccountBinding((ConstraintLayout) rootView, buttonExit,
          buttonStickyChangePassword, checkboxPostCheckoutConsent, composeView, textFieldEmail,
          textFieldFirstName, textFieldLastName, textFieldPhoneNumber, textTitle, textViewLabel1,
          textViewLabel2, textViewStatus);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form like
    // package:id/buttonExit rather than a raw integer.
    String resourceId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
  }
}
