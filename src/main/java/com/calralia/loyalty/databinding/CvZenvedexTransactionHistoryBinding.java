package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.designsystem.CvCtaButton;
import com.calralia.designsystem.databinding.ViewDividerBinding;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Holds typed references to the views of the cv_zenvedex_transaction_history layout, whose root is
 * a ConstraintLayout.
 */
public final class CvZenvedexTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CvCtaButton ctaButton;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView amountText;

  private CvZenvedexTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CvCtaButton ctaButton, @NonNull Group group,
      @NonNull RecyclerView transactionList, @NonNull ViewDividerBinding divider,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView amountText) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.group = group;
    this.transactionList = transactionList;
    this.divider = divider;
    this.titleText = titleText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvZenvedexTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvZenvedexTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent supplies layout params but the view is
    // added explicitly below; passing true with a null parent would throw when adding.
    View root = inflater.inflate(LayoutIds.cv_zenvedex_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if any required child is missing from the inflated layout.
    return bind(root);
  }

  @NonNull
  public static CvZenvedexTransactionHistoryBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Each lookup records its id before checking for null; break jumps past the return so the
    // error can name the first missing view.
    missingId: {
      id = ViewIds.cta_button;
      CvCtaButton ctaButton = (CvCtaButton) ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = ViewIds.history_group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView transactionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = ViewIds.history_divider;
      // The divider is an included layout, so its root is looked up as a plain View and then bound
      // with its own binding.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewDividerBinding binding_divider = ViewDividerBinding.bind(divider);

      id = ViewIds.label_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.amount_text;
      AppCompatTextView amountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The root is cast without checking, so this layout's root must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new CvZenvedexTransactionHistoryBinding((ConstraintLayout) rootView, ctaButton, group,
          transactionList, binding_divider, titleText, amountText);
    }
    // id still holds the id of the view that was not found, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
