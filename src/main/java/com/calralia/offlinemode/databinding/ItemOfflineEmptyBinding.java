/*
 * Binds the offline empty-state item, a ConstraintLayout root holding an icon and two text views.
 * inflate loads itemOfflineEmptyLayout and hands the root to bind. bind looks up emptyIcon,
 * emptyTitleText and emptyMessageText in that order and throws a NullPointerException naming the
 * first one missing.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so all three child fields are non-null.
 */
public final class ItemOfflineEmptyBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView iconImage;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final AppCompatTextView messageText;

   private ItemOfflineEmptyBinding(@NonNull final ConstraintLayout rootView,
         @NonNull final AppCompatImageView iconImage, @NonNull final AppCompatTextView titleText,
         @NonNull final AppCompatTextView messageText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.messageText = messageText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOfflineEmptyBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOfflineEmptyBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // A given parent only supplies LayoutParams here; addView below attaches the root when
      // attachToParent is true, which then requires a non-null parent.
      final View root = inflater.inflate(OfflineModeLayoutIds.itemOfflineEmptyLayout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOfflineEmptyBinding bind(@NonNull final View rootView) {
      // These are the same ids ItemOfflineMysimsEmptyViewBinding requires, so both layouts must
      // define them.
      int id = OfflineModeViewIds.emptyIcon;
      final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
         id = OfflineModeViewIds.emptyTitleText;
         final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = OfflineModeViewIds.emptyMessageText;
            final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
               // The root cast comes last, so a root that is not a ConstraintLayout throws
               // ClassCastException only after all three children are found.
               return new ItemOfflineEmptyBinding((ConstraintLayout) rootView, iconImage, titleText, messageText);
            }
         }
      }

      // Example: with no emptyTitleText view, the icon lookup succeeds, id stays at
      // emptyTitleText, and the message names that resource; emptyMessageText is never checked.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
