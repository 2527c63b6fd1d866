/*
 * Gives typed access to the views of the offline sim fragment header layout. inflate loads
 * headerOfflineSimFragmentLayout and passes the root to bind. bind finds ten required children by
 * id, one after another, and wraps them with the root in a new instance. The first absent child
 * stops the search and is reported in a NullPointerException. The root must be a ConstraintLayout
 * and each child must have the class it is cast to.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calralia.designsystem.CVTabButton;
import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind and every field is non-null once an
 * instance exists.
 */
public final class HeaderOfflineSimFragmentBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Bound from headerCard, the first id bind checks.
    */
   @NonNull
   public final CardView cardView;

   @NonNull
   public final CVTabButton firstTabButton;

   @NonNull
   public final CVTabButton secondTabButton;

   /**
    * A ConstraintLayout Group helper, which sets the visibility of the views it references.
    */
   @NonNull
   public final Group group;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final AppCompatTextView descriptionText;

   @NonNull
   public final AppCompatTextView priceText;

   @NonNull
   public final AppCompatTextView statusText;

   /**
    * Bound without a cast, so any view type carrying headerDivider is accepted.
    */
   @NonNull
   public final View dividerView;

   private HeaderOfflineSimFragmentBinding(@NonNull final ConstraintLayout rootView,
         @NonNull final CardView cardView, @NonNull final CVTabButton firstTabButton,
         @NonNull final CVTabButton secondTabButton, @NonNull final Group group,
         @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
         @NonNull final AppCompatTextView descriptionText,
         @NonNull final AppCompatTextView priceText, @NonNull final AppCompatTextView statusText,
         @NonNull final View dividerView) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.firstTabButton = firstTabButton;
      this.secondTabButton = secondTabButton;
      this.group = group;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.descriptionText = descriptionText;
      this.priceText = priceText;
      this.statusText = statusText;
      this.dividerView = dividerView;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HeaderOfflineSimFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HeaderOfflineSimFragmentBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attachToRoot is always false, so inflate returns the inflated root itself, which bind
      // needs; a non-null parent still supplies LayoutParams, and attaching is done by hand below.
      final View root = inflater.inflate(OfflineModeLayoutIds.headerOfflineSimFragmentLayout, parent, false);
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static HeaderOfflineSimFragmentBinding bind(@NonNull final View rootView) {
      // id always holds the id under test, so when a lookup fails the exception below names that
      // exact view.
      int id = OfflineModeViewIds.headerCard;
      // findChildViewById returns null when no child has the id; a view with the id but another
      // class fails this cast with ClassCastException instead.
      final CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView != null) {
         id = OfflineModeViewIds.headerFirstTab;
         final CVTabButton firstTabButton = (CVTabButton) ViewBindings.findChildViewById(rootView, id);
         if (firstTabButton != null) {
            id = OfflineModeViewIds.headerSecondTab;
            final CVTabButton secondTabButton = (CVTabButton) ViewBindings.findChildViewById(rootView, id);
            if (secondTabButton != null) {
               id = OfflineModeViewIds.headerGroup;
               final Group group = (Group) ViewBindings.findChildViewById(rootView, id);
               if (group != null) {
                  id = OfflineModeViewIds.headerTitleText;
                  final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                  if (titleText != null) {
                     id = OfflineModeViewIds.headerSubtitleText;
                     final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                     if (subtitleText != null) {
                        id = OfflineModeViewIds.headerDescriptionText;
                        final AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                           id = OfflineModeViewIds.headerPriceText;
                           final AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                           if (priceText != null) {
                              id = OfflineModeViewIds.headerStatusText;
                              final AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                              if (statusText != null) {
                                 id = OfflineModeViewIds.headerDivider;
                                 final View dividerView = ViewBindings.findChildViewById(rootView, id);
                                 if (dividerView != null) {
                                    // The root is cast only after all ten children are found, so a
                                    // missing child is reported before a wrong root type would be.
                                    return new HeaderOfflineSimFragmentBinding((ConstraintLayout) rootView, cardView,
                                        firstTabButton, secondTabButton, group, titleText, subtitleText, descriptionText,
                                        priceText, statusText, dividerView);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if headerPriceText is absent, the card, tab, group, title, subtitle and
      // description lookups succeed, id is left at headerPriceText, and the message ends with its
      // resource name; status and divider are never looked up. If the id is not defined in the
      // resources, getResourceName throws Resources.NotFoundException instead.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
