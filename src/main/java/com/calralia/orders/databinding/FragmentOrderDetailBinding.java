/*
 * Binds the fragment_order_detail layout to typed fields, in the same way as the other bindings:
 * inflate delegates to bind, and bind checks each required child in order, throwing with the first
 * missing id. It differs in two ways. The root itself serves as contentLayout. One child is
 * wrapped in a nested ShimmerCvSimViewBinding, whose own bind then checks the views inside that
 * child.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.calralia.designsystem.ErrorView;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.orders.presentation.components.CvZenvedexBanner;
import com.calralia.orders.presentation.components.CvButtonDelete;
import com.calralia.orders.presentation.components.CvOrderInformation;
import com.calralia.orders.presentation.components.CvPaymentDetail;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Ids;
import app.res.LayoutIds;

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CvButtonDelete deleteButton;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CvZenvedexBanner zenvedexBanner;

  @NonNull
  public final CvOrderInformation orderInformation;

  @NonNull
  public final CvPaymentDetail paymentDetail;

  @NonNull
  public final CvZenvedexBanner secondZenvedexBanner;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding over a subtree rather than a single view. The typed views inside that subtree
   * are reached through this object.
   */
  @NonNull
  public final ShimmerCvSimViewBinding shimmerBinding;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind, after checking every view, can create an instance; the constructor just
   * stores references.
   */
  private FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar,
      @NonNull CvButtonDelete deleteButton, @NonNull ConstraintLayout contentLayout,
      @NonNull CvZenvedexBanner zenvedexBanner, @NonNull CvOrderInformation orderInformation,
      @NonNull CvPaymentDetail paymentDetail, @NonNull CvZenvedexBanner secondZenvedexBanner,
      @NonNull ErrorView errorView, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerCvSimViewBinding shimmerBinding, @NonNull ComposeView composeView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.deleteButton = deleteButton;
    this.contentLayout = contentLayout;
    this.zenvedexBanner = zenvedexBanner;
    this.orderInformation = orderInformation;
    this.paymentDetail = paymentDetail;
    this.secondZenvedexBanner = secondZenvedexBanner;
    this.errorView = errorView;
    this.scrollView = scrollView;
    this.shimmerBinding = shimmerBinding;
    this.composeView = composeView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view itself when asked, so bind always gets the
   * layout's own root and never the parent.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_order_detail, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.deleteButton;
      CvButtonDelete deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so contentLayout is taken by casting
      // rootView. The cast comes after only three lookups, so a root of the wrong type throws
      // ClassCastException before any later missing view is reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = Ids.zenvedexBanner;
      CvZenvedexBanner zenvedexBanner = ViewBindings.findChildViewById(rootView, id);
      if (zenvedexBanner == null) {
        break missingId;
      }

      id = Ids.orderInformation;
      CvOrderInformation orderInformation = ViewBindings.findChildViewById(rootView, id);
      if (orderInformation == null) {
        break missingId;
      }

      id = Ids.paymentDetail;
      CvPaymentDetail paymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetail == null) {
        break missingId;
      }

      id = Ids.secondZenvedexBanner;
      CvZenvedexBanner secondZenvedexBanner = ViewBindings.findChildViewById(rootView, id);
      if (secondZenvedexBanner == null) {
        break missingId;
      }

      id = Ids.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = Ids.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.shimmerBinding;
      // Found as a plain View, since only its id is checked here; the typed views inside it are
      // resolved by the nested bind.
      View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBinding == null) {
        break missingId;
      }
      // The nested bind checks the views inside this subtree and can throw its own error. If it
      // does, the lookups below never run.
      ShimmerCvSimViewBinding binding_shimmerBinding = ShimmerCvSimViewBinding.bind(shimmerBinding);

      // The composeView field is filled from the id detailComposeView, not from an id matching its
      // name.
      id = Ids.detailComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = Ids.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = Ids.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentLayout is passed twice: once as the root and once as the contentLayout field.
      return new FragmentOrderDetailBinding(contentLayout, loading, appBar, deleteButton,
          contentLayout, zenvedexBanner, orderInformation, paymentDetail, secondZenvedexBanner,
          errorView, scrollView, binding_shimmerBinding, composeView, frameLayout, titleText,
          toolbar);
    }
    // On a break, id still holds the id whose lookup failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
