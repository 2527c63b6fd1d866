/*
 * Connects the dialog_calralia_reward layout, whose root is a LinearLayout, to three image views,
 * a Space and two text views. Both inflate overloads end in bind. bind resolves the six children
 * in field order and either returns a fully populated holder or throws, naming the first absent
 * id. The holder keeps no changing state: each reference is assigned once in the private
 * constructor.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class DialogCalraliaRewardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root; getRoot narrows ViewBinding's View return
   * type to this class.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView zenvedexImage;

  public final AppCompatImageView gradientImage;

  public final AppCompatImageView rankIconImage;

  /**
   * A Space draws nothing, yet it is still required: if it is absent, bind fails just as it would
   * for a missing text view.
   */
  public final Space bottomSpace;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView titleText;

  private DialogCalraliaRewardBinding(LinearLayout rootView,
      AppCompatImageView zenvedexImage, AppCompatImageView gradientImage,
      AppCompatImageView rankIconImage, Space bottomSpace,
      AppCompatTextView descriptionText, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.zenvedexImage = zenvedexImage;
    this.gradientImage = gradientImage;
    this.rankIconImage = rankIconImage;
    this.bottomSpace = bottomSpace;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCalraliaRewardBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogCalraliaRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root itself, which is what
    // bind casts. Attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_calralia_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCalraliaRewardBinding bind(View rootView) {
    int id;
    missingId: {
      // iv_gradient, iv_rank_icon, space_bottom, tv_description and tv_title are also looked up by
      // the loyalty dialog binding. Because the search starts at this rootView, each one resolves
      // to this layout's own view.
      id = R.id.iv_zenvedex_dialog;
      AppCompatImageView zenvedexImage = ViewBindings.findChildViewById(rootView, id);
      if (zenvedexImage == null) {
        break missingId;
      }

      id = R.id.iv_gradient;
      AppCompatImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon;
      AppCompatImageView rankIconImage = ViewBindings.findChildViewById(rootView, id);
      if (rankIconImage == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a view of another type
      // whose children happen to carry all six ids.
      return new DialogCalraliaRewardBinding((LinearLayout) rootView, zenvedexImage, gradientImage,
          rankIconImage, bottomSpace, descriptionText, titleText);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, it holds
    // R.id.space_bottom when the Space is absent, after all three images were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
