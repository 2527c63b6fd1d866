/*
 * Gives typed access to the dialog_calralia layout under a FrameLayout root: two action buttons,
 * several text views, images, a text field, a toggle, a reward view, a Group and a Space. inflate
 * creates the layout and hands it to bind. bind searches the ids in a fixed order, and the first
 * one it cannot find stops the search and is named in the thrown exception.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.view.ToggleView;
import com.calralia.view.dialog.CalraliaDialogActionButton;
import com.calralia.view.dialog.views.CalraliaDialogRewardView;
import com.calvania.calralia.R;

/**
 * Typed view references for dialog_calralia; every one of the thirteen children must be present or
 * bind throws.
 */
public final class DialogCalraliaBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it. getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalraliaDialogActionButton btLeft;

  @NonNull
  public final CalraliaDialogActionButton btRight;

  /**
   * A ConstraintLayout Group is a helper view, yet bind requires it to be found by id like every
   * other child.
   */
  @NonNull
  public final Group groupPoweredBy;

  @NonNull
  public final AppCompatImageView imageQuaroBex;

  @NonNull
  public final AppCompatImageView ivPoweredBy;

  @NonNull
  public final CalraliaDialogRewardView rewardView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final CalraliaTextfield textfield;

  @NonNull
  public final ToggleView toggle;

  @NonNull
  public final AppCompatTextView tvDialogDescription;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvPoweredBy;

  /**
   * Declared as a plain TextView, unlike the three AppCompatTextView fields, so any TextView
   * subclass in the layout satisfies the cast.
   */
  @NonNull
  public final TextView tvProminentSubtitle;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private DialogCalraliaBinding(@NonNull FrameLayout rootView,
      @NonNull CalraliaDialogActionButton btLeft, @NonNull CalraliaDialogActionButton btRight,
      @NonNull Group groupPoweredBy, @NonNull AppCompatImageView imageQuaroBex,
      @NonNull AppCompatImageView ivPoweredBy,
      @NonNull CalraliaDialogRewardView rewardView, @NonNull Space spaceBottom,
      @NonNull CalraliaTextfield textfield, @NonNull ToggleView toggle,
      @NonNull AppCompatTextView tvDialogDescription, @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvPoweredBy, @NonNull TextView tvProminentSubtitle) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.groupPoweredBy = groupPoweredBy;
    this.imageQuaroBex = imageQuaroBex;
    this.ivPoweredBy = ivPoweredBy;
    this.rewardView = rewardView;
    this.spaceBottom = spaceBottom;
    this.textfield = textfield;
    this.toggle = toggle;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPoweredBy = tvPoweredBy;
    this.tvProminentSubtitle = tvProminentSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalraliaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalraliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_calralia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalraliaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order from bt_left to tv_prominentSubtitle. For example, if only
    // reward_view is absent, five lookups succeed, id holds reward_view at the break, and the
    // remaining seven are never searched.
    missingId: {
      id = R.id.bt_left;
      CalraliaDialogActionButton btLeft = (CalraliaDialogActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      CalraliaDialogActionButton btRight = (CalraliaDialogActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants but not the root itself, so a child
      // nested in an inner container still counts as found.
      id = R.id.group_powered_by;
      Group groupPoweredBy = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPoweredBy == null) {
        break missingId;
      }

      id = R.id.image_quaro_bex;
      AppCompatImageView imageQuaroBex = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQuaroBex == null) {
        break missingId;
      }

      id = R.id.iv_powered_by;
      AppCompatImageView ivPoweredBy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      id = R.id.reward_view;
      CalraliaDialogRewardView rewardView = (CalraliaDialogRewardView) ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.textfield;
      CalraliaTextfield textfield = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
      if (textfield == null) {
        break missingId;
      }

      id = R.id.toggle;
      ToggleView toggle = (ToggleView) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      AppCompatTextView tvDialogDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_powered_by;
      AppCompatTextView tvPoweredBy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      // This id is spelled tv_prominentSubtitle with mixed case, so a rename in the layout must be
      // matched exactly here.
      id = R.id.tv_prominentSubtitle;
      TextView tvProminentSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProminentSubtitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The FrameLayout cast fails with
      // ClassCastException if the root is some other view type.
      return new DialogCalraliaBinding((FrameLayout) rootView, btLeft, btRight, groupPoweredBy,
          imageQuaroBex, ivPoweredBy, rewardView, spaceBottom, textfield, toggle, tvDialogDescription, tvDialogTitle,
          tvPoweredBy, tvProminentSubtitle);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
