/*
 * Holds typed references to the views of the item_order_organisation layout, so callers reach them
 * without their own findViewById calls. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required child by id, wraps the included divider in its own
 * ViewDividerBinding and passes everything to the private constructor. The constructor is called
 * only after every lookup succeeds, so a binding never has an empty field. The first child that
 * cannot be found makes bind throw a NullPointerException naming that view's resource.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.databinding.ViewDividerBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ItemOrderOrganisationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as constraintLayout, because bind passes the cast
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled with the root view itself rather than found by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the nested binding of the included divider, not the divider view itself.
   */
  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView priceText;

  private ItemOrderOrganisationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView,
      @NonNull ViewDividerBinding divider, @NonNull AppCompatImageView image,
      @NonNull ImageView thumbnail, @NonNull LinearLayout detailsLayout,
      @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cardView = cardView;
    this.divider = divider;
    this.image = image;
    this.thumbnail = thumbnail;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemOrderOrganisationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Passing parent only lets LayoutInflater generate the root's
    // layout params from it; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.item_order_organisation, parent, false);
    // With attachToParent true and a null parent, addView fails, so callers who ask to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child throws while the view is already in
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root, not only one from inflate. The root must be a ConstraintLayout, or the cast
   * below throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ItemOrderOrganisationBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // break missingId skips the return and falls through to the throw. A full pass returns from
    // inside the block, so the throw is reached only after a failed lookup.
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.cardView;
      // findChildViewById is generic, so its result is cast to CardView on assignment. A view of
      // another type under this id throws ClassCastException rather than being reported as
      // missing.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Fetched as a plain View because it only feeds ViewDividerBinding.bind, which builds the
      // nested binding from it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewDividerBinding dividerBinding = ViewDividerBinding.bind(divider);

      // Lookups run in a fixed order, so when several views are missing the message names the
      // first one in this sequence. For example, with both image and priceText absent, it names
      // image.
      id = ViewIds.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ItemOrderOrganisationBinding((ConstraintLayout) rootView, constraintLayout,
          cardView, dividerBinding, image, thumbnail, detailsLayout, titleText, subtitleText,
          nameText, statusText, priceText);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry) for a
    // readable message. It throws Resources.NotFoundException instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception from inflate as well as from bind, since inflate ends by calling
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
