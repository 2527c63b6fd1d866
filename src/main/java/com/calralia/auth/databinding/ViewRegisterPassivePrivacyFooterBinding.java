/*
 * Binds the passive privacy footer layout, whose root is a ConstraintLayout, to eight child views:
 * two cards, two text views, two buttons, a link container and a plain divider View. inflate
 * builds the hierarchy from Layouts.view_register_passive_privacy_footer and calls bind. bind
 * looks up each id in a fixed order, casts it to the expected type and constructs the binding only
 * after all eight are found. A missing id stops the sequence at once and is reported by resource
 * name in a NullPointerException.
 */
package com.calralia.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.Layouts;
import authresources.ViewIds;

public final class ViewRegisterPassivePrivacyFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final LinearLayout linkContainer;

  /**
   * Typed as plain View, so any widget under that id satisfies the binding.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Arguments are positional and include two CardViews and two AppCompatTextViews. Their order
   * here also differs from the lookup order in bind, so the final call must be checked argument by
   * argument when views are added or reordered.
   */
  private ViewRegisterPassivePrivacyFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull CardView firstCard,
      @NonNull MaterialButton materialButton, @NonNull LinearLayout linkContainer,
      @NonNull View dividerView, @NonNull AppCompatTextView firstText, @NonNull CardView secondCard,
      @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.materialButton = materialButton;
    this.linkContainer = linkContainer;
    this.dividerView = dividerView;
    this.firstText = firstText;
    this.secondCard = secondCard;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterPassivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterPassivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.view_register_passive_privacy_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterPassivePrivacyFooterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. The action button is
      // checked first and the divider last, so a layout lacking both reports passiveActionButton.
      id = ViewIds.passiveActionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.passiveFirstCard;
      CardView firstCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.passiveSecondCard;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.materialButton;
      MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = ViewIds.linkContainer;
      LinearLayout linkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = ViewIds.passiveFirstText;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.passiveSecondText;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      // No cast is applied here, so this lookup can fail only by returning null. The typed lookups
      // above can also throw ClassCastException on a wrong widget type.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ViewRegisterPassivePrivacyFooterBinding((ConstraintLayout) rootView, actionButton,
          firstCard, materialButton, linkContainer, dividerView, firstText, secondCard, secondText);
    }
    // id still holds the id that failed, because each step assigns id before its lookup and the
    // break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
