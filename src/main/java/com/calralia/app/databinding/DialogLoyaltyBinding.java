/*
 * Wraps the dialog_loyalty layout, binding eighteen child references plus the FrameLayout root.
 * These are a button, two cards, a constraint Group, two Guidelines, four images, a LinearLayout,
 * a Space and six text views. inflate produces the tree and passes it to bind, which walks the ids
 * in a fixed order and stops at the first one that finds nothing. Because the holder is built only
 * after every lookup succeeds, every field stays non-null for the life of the binding.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class DialogLoyaltyBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Public and final: callers read these references directly, and none is reassigned after
   * construction.
   */
  public final AppCompatButton okButton;

  public final CardView voucherCard;

  public final CardView cancelCard;

  /**
   * A ConstraintLayout Group is a helper found by id like any view. Holding it lets callers change
   * the visibility of the views it references in one call.
   */
  public final Group poweredByGroup;

  /**
   * Guidelines are zero-size layout helpers. They are bound because they carry ids, and a missing
   * one fails bind like any visible view.
   */
  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final AppCompatImageView gradientImage;

  public final AppCompatImageView gradientWhiteLayerImage;

  public final AppCompatImageView poweredByImage;

  public final AppCompatImageView rankIconImage;

  /**
   * Bound from the id linearLayout2; the field name does not change which view that id resolves
   * to.
   */
  public final LinearLayout contentLayout;

  public final Space bottomSpace;

  public final AppCompatTextView closeText;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView earnedDescriptionText;

  public final AppCompatTextView earnedTitleText;

  public final AppCompatTextView poweredByText;

  public final AppCompatTextView titleText;

  /**
   * Private. The argument list must stay in the same order as the new-expression at the end of
   * bind. Many neighbouring parameters share a type, so swapping two of them would still
   * type-check but would put views in the wrong fields.
   */
  private DialogLoyaltyBinding(FrameLayout rootView, AppCompatButton okButton,
      CardView voucherCard, CardView cancelCard, Group poweredByGroup,
      Guideline endGuideline, Guideline startGuideline,
      AppCompatImageView gradientImage,
      AppCompatImageView gradientWhiteLayerImage,
      AppCompatImageView poweredByImage, AppCompatImageView rankIconImage,
      LinearLayout contentLayout, Space bottomSpace,
      AppCompatTextView closeText, AppCompatTextView descriptionText,
      AppCompatTextView earnedDescriptionText,
      AppCompatTextView earnedTitleText, AppCompatTextView poweredByText,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.voucherCard = voucherCard;
    this.cancelCard = cancelCard;
    this.poweredByGroup = poweredByGroup;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.gradientImage = gradientImage;
    this.gradientWhiteLayerImage = gradientWhiteLayerImage;
    this.poweredByImage = poweredByImage;
    this.rankIconImage = rankIconImage;
    this.contentLayout = contentLayout;
    this.bottomSpace = bottomSpace;
    this.closeText = closeText;
    this.descriptionText = descriptionText;
    this.earnedDescriptionText = earnedDescriptionText;
    this.earnedTitleText = earnedTitleText;
    this.poweredByText = poweredByText;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogLoyaltyBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no generated layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  public static DialogLoyaltyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The flag is carried out by addView, not by the inflater. root is therefore always the
    // layout's own FrameLayout, which bind can cast.
    View root = inflater.inflate(R.layout.dialog_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoyaltyBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before every search so that, on a break, it names the view not found. For
      // example, if card_add_voucher is absent: bt_ok has already been found, the block exits with
      // id equal to R.id.card_add_voucher, and the remaining sixteen ids are never searched.
      id = R.id.bt_ok;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.card_add_voucher;
      CardView voucherCard = ViewBindings.findChildViewById(rootView, id);
      if (voucherCard == null) {
        break missingId;
      }

      id = R.id.cv_cancel;
      CardView cancelCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelCard == null) {
        break missingId;
      }

      // The Group is looked up like an ordinary child; if it is missing, bind fails even though
      // the Group draws nothing itself.
      id = R.id.group_powered_by;
      Group poweredByGroup = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGroup == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // These ids are shared with the reward dialog binding. The search stays within this
      // rootView's children, so each one maps to this layout's copy.
      id = R.id.iv_gradient;
      AppCompatImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.iv_gradient_white_layer;
      AppCompatImageView gradientWhiteLayerImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientWhiteLayerImage == null) {
        break missingId;
      }

      id = R.id.iv_powered_by;
      AppCompatImageView poweredByImage = ViewBindings.findChildViewById(rootView, id);
      if (poweredByImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon;
      AppCompatImageView rankIconImage = ViewBindings.findChildViewById(rootView, id);
      if (rankIconImage == null) {
        break missingId;
      }

      // The LinearLayout is found through findChildViewById, which searches the whole tree below
      // rootView, so it need not be a direct child of the root.
      id = R.id.linearLayout2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_earned_description;
      AppCompatTextView earnedDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (earnedDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_earned_title;
      AppCompatTextView earnedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (earnedTitleText == null) {
        break missingId;
      }

      id = R.id.tv_powered_by;
      AppCompatTextView poweredByText = ViewBindings.findChildViewById(rootView, id);
      if (poweredByText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every local here has passed its null check. The FrameLayout cast throws ClassCastException
      // if the root is some other type.
      return new DialogLoyaltyBinding((FrameLayout) rootView, okButton, voucherCard, cancelCard,
          poweredByGroup, endGuideline, startGuideline, gradientImage, gradientWhiteLayerImage,
          poweredByImage, rankIconImage, contentLayout, bottomSpace, closeText, descriptionText,
          earnedDescriptionText, earnedTitleText, poweredByText, titleText);
    }
    // The message uses the full resource name of the failed id, so a missing tv_powered_by is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks the missing child instead of yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
