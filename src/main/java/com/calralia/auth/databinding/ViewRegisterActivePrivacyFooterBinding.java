/*
 * Binds the active privacy footer layout, a LinearLayout root, to two cards, two text views, an
 * AppCompatButton and a MaterialButton. inflate builds the hierarchy from
 * Layouts.view_register_active_privacy_footer and passes it to bind. bind resolves each child by
 * id in a fixed order, casts it to its widget type and builds the binding only if all six are
 * found. The first absent id stops binding with a NullPointerException carrying that id's resource
 * name.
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

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.Layouts;
import authresources.ViewIds;

public final class ViewRegisterActivePrivacyFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Arguments are positional, and several share a type: two CardViews and two AppCompatTextViews.
   * The call in bind must keep firstCard before secondCard and firstText before secondText, or the
   * fields will point at the wrong views without any error.
   */
  private ViewRegisterActivePrivacyFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull CardView firstCard,
      @NonNull MaterialButton materialButton, @NonNull AppCompatTextView firstText,
      @NonNull CardView secondCard, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.materialButton = materialButton;
    this.firstText = firstText;
    this.secondCard = secondCard;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterActivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterActivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true and the parent is null,
    // the addView call below fails.
    View root = inflater.inflate(Layouts.view_register_active_privacy_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterActivePrivacyFooterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // These ids carry an active prefix while the fields do not. The materialButton id is the one
      // unprefixed id, and the passive footer binding looks up that same id name.
      id = ViewIds.activeFirstCard;
      CardView firstCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.activeSecondCard;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.activeActionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.materialButton;
      MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = ViewIds.activeFirstText;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.activeSecondText;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout. It
      // runs only after all six children have been found.
      return new ViewRegisterActivePrivacyFooterBinding((LinearLayout) rootView, actionButton,
          firstCard, materialButton, firstText, secondCard, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
