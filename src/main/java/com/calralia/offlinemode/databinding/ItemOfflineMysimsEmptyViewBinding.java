/*
 * Binds the offline mysims empty-state layout, a ConstraintLayout root with two buttons, an icon
 * and two text views. bind looks them up in the order primary button, secondary button, icon,
 * title, message. It reports the first missing one in a NullPointerException. The root itself also
 * serves as contentLayout, so the binding holds it twice. The icon and text ids are the ones
 * ItemOfflineEmptyBinding uses.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so all six public fields are non-null.
 */
public final class ItemOfflineMysimsEmptyViewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatButton primaryButton;

   @NonNull
   public final AppCompatButton secondaryButton;

   @NonNull
   public final AppCompatImageView iconImage;

   /**
    * The same object getRoot returns; bind fills both from rootView rather than from a lookup.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final AppCompatTextView messageText;

   private ItemOfflineMysimsEmptyViewBinding(@NonNull final ConstraintLayout rootView,
         @NonNull final AppCompatButton primaryButton, @NonNull final AppCompatButton secondaryButton,
         @NonNull final AppCompatImageView iconImage, @NonNull final ConstraintLayout contentLayout,
         @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView messageText) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.iconImage = iconImage;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.messageText = messageText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOfflineMysimsEmptyViewBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOfflineMysimsEmptyViewBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // Loads itemOfflineMysimsEmptyViewLayout; the root is attached by hand, so bind always
      // receives the inflated root, never the parent.
      final View root = inflater.inflate(OfflineModeLayoutIds.itemOfflineMysimsEmptyViewLayout, parent, false);
      // Setting attachToParent requires a non-null parent, as addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOfflineMysimsEmptyViewBinding bind(@NonNull final View rootView) {
      // id tracks the lookup in progress, so the error below names whichever view was absent.
      int id = OfflineModeViewIds.emptyPrimaryButton;
      final AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton != null) {
         id = OfflineModeViewIds.emptySecondaryButton;
         final AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
         if (secondaryButton != null) {
            // emptyIcon and the two text ids below are shared with ItemOfflineEmptyBinding, so a
            // rename in one layout must match the other.
            id = OfflineModeViewIds.emptyIcon;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
               // Cast here, midway through the checks: a root that is not a ConstraintLayout
               // throws ClassCastException once both buttons and the icon are found, even if a
               // text view is also absent.
               final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
               id = OfflineModeViewIds.emptyTitleText;
               final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = OfflineModeViewIds.emptyMessageText;
                  final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                  if (messageText != null) {
                     // The root is passed twice, once as rootView and once as contentLayout.
                     return new ItemOfflineMysimsEmptyViewBinding(contentLayout, primaryButton,
                         secondaryButton, iconImage, contentLayout, titleText, messageText);
                  }
               }
            }
         }
      }

      // Example: with no emptySecondaryButton view, the primary lookup succeeds, id is left at
      // emptySecondaryButton, and the icon and text views are never checked.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
