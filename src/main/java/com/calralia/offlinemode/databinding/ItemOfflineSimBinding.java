/*
 * Binds the offline sim item layout, whose RelativeLayout root holds two cards, three images, two
 * linear layouts, a footer, five text views, three plain views and an action button. bind checks
 * seventeen children by id in a fixed order and stops at the first one missing. It then throws a
 * NullPointerException with that view's resource name. The root also becomes contentLayout, so a
 * finished instance carries eighteen public views for callers to read.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance and every field is
 * non-null.
 */
public final class ItemOfflineSimBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Bound from simActionButton, the first id bind checks.
    */
   @NonNull
   public final AppCompatButton actionButton;

   /**
    * frontCard and backCard come from simFrontCard and simBackCard and must be CardView instances.
    */
   @NonNull
   public final CardView frontCard;

   @NonNull
   public final CardView backCard;

   @NonNull
   public final AppCompatImageView iconImage;

   @NonNull
   public final AppCompatImageView logoImage;

   @NonNull
   public final AppCompatImageView flagImage;

   /**
    * infoLayout and detailsLayout must be LinearLayout views to pass bind's casts.
    */
   @NonNull
   public final LinearLayout infoLayout;

   @NonNull
   public final LinearLayout detailsLayout;

   /**
    * The same object as getRoot; it is the cast root, not a child found by id.
    */
   @NonNull
   public final RelativeLayout contentLayout;

   /**
    * Looked up by simFooterLayout and cast to RelativeLayout, like the root.
    */
   @NonNull
   public final RelativeLayout footerLayout;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final AppCompatTextView priceText;

   @NonNull
   public final AppCompatTextView dataText;

   @NonNull
   public final AppCompatTextView statusText;

   /**
    * dividerView, indicatorView and spacerView are bound without casts, so any view type holding
    * their ids passes.
    */
   @NonNull
   public final View dividerView;

   @NonNull
   public final View indicatorView;

   @NonNull
   public final View spacerView;

   private ItemOfflineSimBinding(@NonNull final RelativeLayout rootView,
         @NonNull final AppCompatButton actionButton, @NonNull final CardView frontCard,
         @NonNull final CardView backCard, @NonNull final AppCompatImageView iconImage,
         @NonNull final AppCompatImageView logoImage, @NonNull final AppCompatImageView flagImage,
         @NonNull final LinearLayout infoLayout, @NonNull final LinearLayout detailsLayout,
         @NonNull final RelativeLayout contentLayout, @NonNull final RelativeLayout footerLayout,
         @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
         @NonNull final AppCompatTextView priceText, @NonNull final AppCompatTextView dataText,
         @NonNull final AppCompatTextView statusText, @NonNull final View dividerView,
         @NonNull final View indicatorView, @NonNull final View spacerView) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.frontCard = frontCard;
      this.backCard = backCard;
      this.iconImage = iconImage;
      this.logoImage = logoImage;
      this.flagImage = flagImage;
      this.infoLayout = infoLayout;
      this.detailsLayout = detailsLayout;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.dataText = dataText;
      this.statusText = statusText;
      this.dividerView = dividerView;
      this.indicatorView = indicatorView;
      this.spacerView = spacerView;
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOfflineSimBinding inflate(@NonNull final LayoutInflater inflater) {
      // With no parent, the XML root's layout_* attributes are dropped because there is no parent
      // to build LayoutParams; pass a parent to keep them.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOfflineSimBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // inflate never attaches here, so it returns the RelativeLayout root itself; addView below
      // attaches it when asked, and then parent must not be null.
      final View root = inflater.inflate(OfflineModeLayoutIds.itemOfflineSimLayout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOfflineSimBinding bind(@NonNull final View rootView) {
      // id names the lookup in progress at each step, so the exception after the nested checks
      // reports exactly the first view that was absent.
      int id = OfflineModeViewIds.simActionButton;
      // A view that has the id but another class fails this cast with ClassCastException rather
      // than reaching the NullPointerException below.
      final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton != null) {
         id = OfflineModeViewIds.simFrontCard;
         final CardView frontCard = (CardView) ViewBindings.findChildViewById(rootView, id);
         if (frontCard != null) {
            id = OfflineModeViewIds.simBackCard;
            final CardView backCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (backCard != null) {
               id = OfflineModeViewIds.simIconImage;
               final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
               if (iconImage != null) {
                  id = OfflineModeViewIds.simLogoImage;
                  final AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                  if (logoImage != null) {
                     id = OfflineModeViewIds.simFlagImage;
                     final AppCompatImageView flagImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                     if (flagImage != null) {
                        id = OfflineModeViewIds.simInfoLayout;
                        final LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (infoLayout != null) {
                           id = OfflineModeViewIds.simDetailsLayout;
                           final LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                           if (detailsLayout != null) {
                              // The root is cast after eight successful lookups and before the
                              // footer lookup, so a root that is not a RelativeLayout throws
                              // ClassCastException only once those eight exist; a missing earlier
                              // view is still reported by name first.
                              final RelativeLayout contentLayout = (RelativeLayout) rootView;
                              id = OfflineModeViewIds.simFooterLayout;
                              final RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                              if (footerLayout != null) {
                                 id = OfflineModeViewIds.simTitleText;
                                 final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                 if (titleText != null) {
                                    id = OfflineModeViewIds.simSubtitleText;
                                    final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                       id = OfflineModeViewIds.simPriceText;
                                       final AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                       if (priceText != null) {
                                          id = OfflineModeViewIds.simDataText;
                                          final AppCompatTextView dataText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                          if (dataText != null) {
                                             id = OfflineModeViewIds.simStatusText;
                                             final AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                             if (statusText != null) {
                                                id = OfflineModeViewIds.simDividerView;
                                                // The last three lookups have no cast, so only their
                                                // presence is checked.
                                                final View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                if (dividerView != null) {
                                                   id = OfflineModeViewIds.simIndicatorView;
                                                   final View indicatorView = ViewBindings.findChildViewById(rootView, id);
                                                   if (indicatorView != null) {
                                                      id = OfflineModeViewIds.simSpacerView;
                                                      final View spacerView = ViewBindings.findChildViewById(rootView, id);
                                                      if (spacerView != null) {
                                                         // contentLayout is passed twice, as the root and as
                                                         // the contentLayout field.
                                                         return new ItemOfflineSimBinding(contentLayout,
                                                             actionButton, frontCard, backCard, iconImage, logoImage,
                                                             flagImage, infoLayout, detailsLayout, contentLayout,
                                                             footerLayout, titleText, subtitleText, priceText, dataText,
                                                             statusText, dividerView, indicatorView, spacerView);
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
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if simPriceText is absent, the eleven lookups from simActionButton through
      // simSubtitleText succeed and the root cast passes for a RelativeLayout root. id is then
      // left at simPriceText, and the message names that resource; simDataText and later ids are
      // never checked. If the id is unknown to the resources, getResourceName throws
      // Resources.NotFoundException instead.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
