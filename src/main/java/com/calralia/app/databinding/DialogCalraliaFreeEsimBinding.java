/*
 * Binds the dialog_calralia_free_esim layout to a holder of eleven child views plus its
 * FrameLayout root. inflate builds the tree and passes it to bind. bind resolves every child by
 * resource id in a fixed sequence and builds the holder only if all of them are present. After
 * that each public field is non-null and final, so callers can read them repeatedly without
 * further lookups.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class DialogCalraliaFreeEsimBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  private final FrameLayout rootView;

  public final CardView simIconCard;

  public final AppCompatImageView simIconImage;

  public final LinearLayout backgroundLayout;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView greetingText;

  public final AppCompatTextView okText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView termsText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView viewMySimsText;

  /**
   * Private, so an instance can only come from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogCalraliaFreeEsimBinding(FrameLayout rootView,
      CardView simIconCard, AppCompatImageView simIconImage,
      LinearLayout backgroundLayout, AppCompatTextView descriptionText,
      AppCompatTextView footerText, AppCompatTextView greetingText,
      AppCompatTextView okText, AppCompatTextView subtitleText,
      AppCompatTextView termsText, AppCompatTextView titleText,
      AppCompatTextView viewMySimsText) {
    this.rootView = rootView;
    this.simIconCard = simIconCard;
    this.simIconImage = simIconImage;
    this.backgroundLayout = backgroundLayout;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.greetingText = greetingText;
    this.okText = okText;
    this.subtitleText = subtitleText;
    this.termsText = termsText;
    this.titleText = titleText;
    this.viewMySimsText = viewMySimsText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCalraliaFreeEsimBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogCalraliaFreeEsimBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the inflated root, not parent. The
    // attachToParent flag is carried out by the explicit addView that follows.
    View root = inflater.inflate(R.layout.dialog_calralia_free_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCalraliaFreeEsimBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. A break from anywhere in the labelled block
    // therefore leaves id pointing at the view that was not found, and the views after it are not
    // searched.
    missingId: {
      id = R.id.cv_sim_icon;
      // findChildViewById searches the children of rootView, not rootView itself, so the root can
      // never satisfy any of these ids.
      CardView simIconCard = ViewBindings.findChildViewById(rootView, id);
      if (simIconCard == null) {
        break missingId;
      }

      id = R.id.iv_sim_icon;
      AppCompatImageView simIconImage = ViewBindings.findChildViewById(rootView, id);
      if (simIconImage == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txt_footer;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.txt_greeting;
      AppCompatTextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      // txt_ok, txt_subtitle, txt_title and txt_viewMySims are the same id constants the voucher
      // eSIM binding uses. The search here is confined to this rootView's tree, so the shared
      // names do not collide.
      id = R.id.txt_ok;
      AppCompatTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_viewMySims;
      AppCompatTextView viewMySimsText = ViewBindings.findChildViewById(rootView, id);
      if (viewMySimsText == null) {
        break missingId;
      }

      return new DialogCalraliaFreeEsimBinding((FrameLayout) rootView, simIconCard, simIconImage,
          backgroundLayout, descriptionText, footerText, greetingText, okText, subtitleText,
          termsText, titleText, viewMySimsText);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // txt_terms gives a message ending in id/txt_terms. This is why id is declared outside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled holder, so no caller ever receives a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
