/*
 * Gives typed, non-null references to the rows of an action sheet layout: a title, an icon,
 * rename, archive, unarchive and delete entries, and a cancel button. inflate builds the tree from
 * LayoutIds.esimActionsSheet and passes its root to bind. bind looks up each child by its R.id
 * value in a fixed order, then builds the binding through the private constructor, or throws
 * naming the first absent ID.
 */
package com.calralia.mysim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import com.calvania.calralia.R;

/**
 * A view binding class for the {@code esimActionsSheet} layout: the views EsimActionsSheetFragment uses.
 */
public final class EsimActionsSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView esimTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final AppCompatTextView tvArchive;

  @NonNull
  public final AppCompatTextView tvUnarchive;

  /** The delete row, holding tvDelete. */
  @NonNull
  public final LinearLayout dorriVo;

  @NonNull
  public final AppCompatTextView tvDelete;

  /** The cancel button, holding tvCancel. */
  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Private, so instances come only from bind; the argument order in bind's final call must match
   * this parameter order.
   */
  private EsimActionsSheetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView esimTitle, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvRename, @NonNull AppCompatTextView tvArchive,
      @NonNull AppCompatTextView tvUnarchive, @NonNull LinearLayout dorriVo,
      @NonNull AppCompatTextView tvDelete, @NonNull CardView btnCancel,
      @NonNull AppCompatTextView tvCancel) {
    this.rootLayout = rootLayout;
    this.esimTitle = esimTitle;
    this.ivIcon = ivIcon;
    this.tvRename = tvRename;
    this.tvArchive = tvArchive;
    this.tvUnarchive = tvUnarchive;
    this.dorriVo = dorriVo;
    this.tvDelete = tvDelete;
    this.btnCancel = btnCancel;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EsimActionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsimActionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root, not parent, reaches bind; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.esimActionsSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsimActionsSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.esimTitle;
      // No explicit cast: findChildViewById is generic, so the type is inferred from the variable,
      // and a view of another type with this ID throws ClassCastException at the assignment.
      AppCompatTextView esimTitle = ViewBindings.findChildViewById(rootView, id);
      if (esimTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvRename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvArchive;
      AppCompatTextView tvArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvArchive == null) {
        break missingId;
      }

      id = R.id.tvUnarchive;
      AppCompatTextView tvUnarchive = ViewBindings.findChildViewById(rootView, id);
      if (tvUnarchive == null) {
        break missingId;
      }

      id = R.id.dorriVo;
      LinearLayout dorriVo = ViewBindings.findChildViewById(rootView, id);
      if (dorriVo == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Every child was found by this point; the root cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new EsimActionsSheetBinding((ConstraintLayout) rootView, esimTitle, ivIcon, tvRename,
          tvArchive, tvUnarchive, dorriVo, tvDelete, btnCancel, tvCancel);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
