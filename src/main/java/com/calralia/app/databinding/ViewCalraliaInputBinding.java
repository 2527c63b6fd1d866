/*
 * Holds typed references to the nine views of an input widget (three icons, label, helper and
 * error texts, the edit field and two containers), so callers reach them without repeated lookups.
 * inflate adds the layout straight into a required parent and then binds that parent, so the
 * parent itself becomes the root. bind can also wrap a hierarchy that is already inflated. It
 * resolves every view in a fixed order, and the first one missing stops construction with a
 * NullPointerException naming its resource.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;

import appresources.AppIds;
import appresources.AppLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCalraliaInputBinding implements ViewBinding {
  /**
   * The view passed to bind; when built through inflate this is the caller's parent, not a freshly
   * inflated child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView trailingIcon;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ViewCalraliaInputBinding(@NonNull View rootView, @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon, @NonNull AppCompatImageView clearIcon,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout inputLayout,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView helperText,
      @NonNull TextInputEditText inputField, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.clearIcon = clearIcon;
    this.contentLayout = contentLayout;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.helperText = helperText;
    this.inputField = inputField;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalraliaInputBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup just failed; e.g. if both leading and trailing icons resolve but the clear icon does
    // not, id equals AppIds.resIdClearIcon when control reaches the error path.
    int id;
    missingId: {
      id = AppIds.resIdLeadingIcon;
      // findChildViewById searches below rootView and yields null when nothing matches, which is
      // the case each check tests.
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = AppIds.resIdTrailingIcon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = AppIds.resIdClearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = AppIds.resIdContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppIds.resIdInputLayout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = AppIds.resIdLabelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppIds.resIdHelperText;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = AppIds.resIdInputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = AppIds.resIdErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; any null breaks past this return.
      return new ViewCalraliaInputBinding(rootView, leadingIcon, trailingIcon, clearIcon,
          contentLayout, inputLayout, labelText, helperText, inputField, errorText);
    }
    // The numeric ID is turned into its resource name so the message names the layout entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCalraliaInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so the bind that follows
    // finds the views among the parent's descendants and keeps the parent as root.
    inflater.inflate(AppLayouts.resLayoutCalraliaInput, parent);
    return bind(parent);
  }
}
