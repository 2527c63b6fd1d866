/*
 * Binds the views of the what's-new fragment layout to typed fields: nine children under a
 * ConstraintLayout root, including an app bar, a card, a page indicator and a ViewPager2. inflate
 * builds WhatsNewLayouts.fragmentWhatsNew and hands the root to bind. bind looks up each child by
 * its WhatsNewIds id in turn and returns a binding only when every one is present. Otherwise it
 * throws with the name of the first missing id.
 */
package com.calralia.whatsnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import whatsnew.WhatsNewIds;
import whatsnew.WhatsNewLayouts;

public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Referenced by its full name com.rd.PageIndicatorView, since that class is not imported.
   */
  @NonNull
  public final com.rd.PageIndicatorView pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView secondaryTextView;

  @NonNull
  public final LinearLayout bottomLayout;

  private FragmentWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardView,
      @NonNull AppCompatTextView textView, @NonNull ImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull com.rd.PageIndicatorView pageIndicator,
      @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView secondaryTextView,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.textView = textView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.secondaryTextView = secondaryTextView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach always off. When the caller asks to attach, the root is added below,
    // which needs a non-null parent or addView throws.
    View root = inflater.inflate(WhatsNewLayouts.fragmentWhatsNew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    // Stays set to the last id tried, which is the one reported if a lookup fails.
    int id;
    missingId: {
      // Example: a layout with everything but the page indicator passes the first five checks and
      // breaks at WhatsNewIds.pageIndicator, so the message names that id; viewPager and later ids
      // are never searched.
      id = WhatsNewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = WhatsNewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = WhatsNewIds.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = WhatsNewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = WhatsNewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = WhatsNewIds.pageIndicator;
      com.rd.PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = WhatsNewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = WhatsNewIds.secondaryTextView;
      AppCompatTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = WhatsNewIds.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentWhatsNewBinding((ConstraintLayout) rootView, appBarLayout, cardView,
          textView, imageView, contentLayout, pageIndicator, viewPager, secondaryTextView,
          bottomLayout);
    }
    // Resolves the numeric id to its resource name for the error, which is thrown as a
    // NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
