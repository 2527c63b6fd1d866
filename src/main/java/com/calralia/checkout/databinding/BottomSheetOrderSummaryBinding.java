/*
 * View binding for the order summary bottom sheet: it inflates that layout and resolves the
 * divider include, the spacer, the item list and the title and total texts into final fields. Both
 * inflate overloads funnel into bind, which looks views up in a fixed order and stops at the first
 * one that is absent. Callers therefore get either a fully populated binding or an exception.
 */
package com.calralia.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.databinding.ViewDividerBinding;

import app.res.LayoutIds;
import resources.ViewIds;

public final class BottomSheetOrderSummaryBinding implements ViewBinding {
   @NonNull
   private final FrameLayout root;
   @NonNull
   public final ViewDividerBinding divider;
   @NonNull
   public final View spacerView;
   @NonNull
   public final RecyclerView itemsRecyclerView;
   @NonNull
   public final AppCompatTextView titleText;
   @NonNull
   public final AppCompatTextView totalText;

   private BottomSheetOrderSummaryBinding(@NonNull FrameLayout rootView, @NonNull ViewDividerBinding divider, @NonNull View spacerView, @NonNull RecyclerView itemsRecyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView totalText) {
      this.root = rootView;
      this.divider = divider;
      this.spacerView = spacerView;
      this.itemsRecyclerView = itemsRecyclerView;
      this.titleText = titleText;
      this.totalText = totalText;
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static BottomSheetOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static BottomSheetOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated unattached and is attached by hand below, so attachToParent
      // true with a null parent throws NullPointerException.
      View root = inflater.inflate(LayoutIds.bottomSheetOrderSummary, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static BottomSheetOrderSummaryBinding bind(@NonNull View rootView) {
      // id always holds the last id looked up, so if any lookup returns null, the error message
      // below names that exact view.
      int id = ViewIds.divider;
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView != null) {
         // The divider is an included layout, so its child view is wrapped in its own binding.
         ViewDividerBinding divider = ViewDividerBinding.bind(childView);
         id = ViewIds.spacerView;
         // childView is reused here; from this point on it is the spacer view that gets passed
         // into the constructor.
         childView = ViewBindings.findChildViewById(rootView, id);
         if (childView != null) {
            id = ViewIds.itemsRecyclerView;
            RecyclerView itemsRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView != null) {
               id = ViewIds.titleText;
               AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = ViewIds.totalText;
                  AppCompatTextView totalText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                  if (totalText != null) {
                     // The cast requires the layout root to be a FrameLayout; any other root type
                     // throws ClassCastException.
                     return new BottomSheetOrderSummaryBinding((FrameLayout)rootView, divider, childView, itemsRecyclerView, titleText, totalText);
                  }
               }
            }
         }
      }

      // Example: if titleText is absent, id equals ViewIds.titleText at this point and the
      // exception reports that resource's name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
