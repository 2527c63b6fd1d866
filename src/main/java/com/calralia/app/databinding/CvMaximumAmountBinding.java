/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * acts as the root. The single inflate method requires that parent, adds the layout's views to it,
 * and binds the parent. bind finds a LinearLayout, a card and two text views by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvMaximumAmountBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * parent container.
   */
  @NonNull
  private final View rootView;

  /**
   * A descendant found by id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout availableDepositRoot;

  @NonNull
  public final CardView availableDepositAmountCard;

  @NonNull
  public final AppCompatTextView availableDepositAmountValue;

  @NonNull
  public final AppCompatTextView availableDepositMaxLimitForTransaction;

  private CvMaximumAmountBinding(@NonNull View rootView,
      @NonNull LinearLayout availableDepositRoot,
      @NonNull CardView availableDepositAmountCard,
      @NonNull AppCompatTextView availableDepositAmountValue,
      @NonNull AppCompatTextView availableDepositMaxLimitForTransaction) {
    this.rootView = rootView;
    this.availableDepositRoot = availableDepositRoot;
    this.availableDepositAmountCard = availableDepositAmountCard;
    this.availableDepositAmountValue = availableDepositAmountValue;
    this.availableDepositMaxLimitForTransaction = availableDepositMaxLimitForTransaction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views need a container to live in.
   */
  @NonNull
  public static CvMaximumAmountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the message
    // parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // they become its children.
    inflater.inflate(LayoutIds.cv_maximum_amount, parent);
    // Binds the parent, not the inflated result, so getRoot later returns the caller's container.
    return bind(parent);
  }

  /**
   * Accepts any View, since no cast is applied to the root; the lookups search below it.
   */
  @NonNull
  public static CvMaximumAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the current lookup, so a break leaves it naming the missing view.
      id = ViewIds.available_deposit_root;
      LinearLayout availableDepositRoot = ViewBindings.findChildViewById(rootView, id);
      if (availableDepositRoot == null) {
        break missingId;
      }

      id = ViewIds.available_deposit_amount_card;
      CardView availableDepositAmountCard = ViewBindings.findChildViewById(rootView, id);
      if (availableDepositAmountCard == null) {
        break missingId;
      }

      id = ViewIds.available_deposit_amount_value;
      AppCompatTextView availableDepositAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (availableDepositAmountValue == null) {
        break missingId;
      }

      id = ViewIds.available_deposit_max_limit_for_transaction;
      AppCompatTextView availableDepositMaxLimitForTransaction = ViewBindings.findChildViewById(rootView, id);
      if (availableDepositMaxLimitForTransaction == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any container type works here.
      return new CvMaximumAmountBinding(rootView, availableDepositRoot, availableDepositAmountCard,
          availableDepositAmountValue, availableDepositMaxLimitForTransaction);
    }
    // For example, if only the limit text is absent, id holds
    // ViewIds.available_deposit_max_limit_for_transaction and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
