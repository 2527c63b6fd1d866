/*
 * Gives typed, final references to the views of the cv_apply_code layout, including a nested
 * binding for the shimmer part. inflate inflates the layout without attaching, optionally adds it
 * to parent and calls bind. bind looks up each required view below the root in a fixed order and
 * builds nested bindings as it goes. It throws naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.inputviews.CalraliaTextfield;

import resources.ViewIds;
import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are set once by the private constructor, which bind calls only after every lookup has
 * succeeded.
 */
public final class CvApplyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton applyButton;

  /**
   * Found by the apply_code_content_layout id below the root, so it is a separate view from root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CalraliaTextfield codeTextfield;

  @NonNull
  public final LinearLayout linearContainer;

  /**
   * Holds a binding for the nested layout rather than a view; its inner views are reached through
   * this object.
   */
  @NonNull
  public final ShimmerCvApplyCodeBinding shimmerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  private CvApplyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull ConstraintLayout contentLayout,
      @NonNull CalraliaTextfield codeTextfield, @NonNull LinearLayout linearContainer,
      @NonNull ShimmerCvApplyCodeBinding shimmerLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView descriptionText) {
    this.root = rootView;
    this.applyButton = applyButton;
    this.contentLayout = contentLayout;
    this.codeTextfield = codeTextfield;
    this.linearContainer = linearContainer;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CvApplyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvApplyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root for bind; attaching to
    // parent is done by hand below.
    View root = inflater.inflate(LayoutIds.cv_apply_code, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvApplyCodeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by id.
    int id;
    // id always holds the id of the current lookup. A break therefore carries the missing view's
    // id to the throw after the block, and only the return skips that throw.
    missingId: {
      id = ViewIds.apply_button;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.apply_code_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.code_textfield;
      CalraliaTextfield codeTextfield = ViewBindings.findChildViewById(rootView, id);
      if (codeTextfield == null) {
        break missingId;
      }

      id = ViewIds.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.shimmer_layout;
      // Found as a plain View because ShimmerCvApplyCodeBinding.bind below gives it its typed
      // form.
      View view_shimmer_layout = ViewBindings.findChildViewById(rootView, id);
      if (view_shimmer_layout == null) {
        break missingId;
      }
      // If ShimmerCvApplyCodeBinding.bind throws, the exception leaves this method before
      // apply_code_title_text and description_text are looked up.
      ShimmerCvApplyCodeBinding binding_shimmerLayout = ShimmerCvApplyCodeBinding.bind(view_shimmer_layout);

      id = ViewIds.apply_code_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Example: if every earlier view is found but description_text is not, id is
      // ViewIds.description_text at the break, and the message names that resource.
      id = ViewIds.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CvApplyCodeBinding((ConstraintLayout) rootView, applyButton, contentLayout,
          codeTextfield, linearContainer, binding_shimmerLayout, titleText, descriptionText);
    }
    // Converts the failing id into its resource name; if these resources don't know the id, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
