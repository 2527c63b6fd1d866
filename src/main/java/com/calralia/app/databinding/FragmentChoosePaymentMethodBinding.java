/*
 * Binds the payment-method choice layout by resolving fifteen required children under a
 * ConstraintLayout root. The children include two tab buttons, two divider titles, a Compose host,
 * a scroll view with container layouts, a list, and an included payment-method row. inflate passes
 * the inflated root to bind. bind looks up each child by id in a fixed order and throws
 * NullPointerException naming the first one absent. The included row is exposed as its own nested
 * binding, and every other child is exposed as a view.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.designsystem.CVTabButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.view.CvDividerTitle;
import com.calralia.view.TitleDescView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChoosePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Resolved from tab_button. secondTabButton comes from second_tab_button and has the same type,
   * so only the id tells them apart.
   */
  @NonNull
  public final CVTabButton tabButton;

  @NonNull
  public final CVTabButton secondTabButton;

  /**
   * Built by ItemPaymentMethodBinding.bind from the view under payment_method, so that row's own
   * required children are checked during this bind.
   */
  @NonNull
  public final ItemPaymentMethodBinding paymentMethod;

  /**
   * Resolved from the first_divider_title id, not divider_title.
   */
  @NonNull
  public final CvDividerTitle dividerTitle;

  @NonNull
  public final CvDividerTitle secondDividerTitle;

  /**
   * bind only locates the ComposeView and sets no composition content on it.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * containerLayout, scrollView and bottomLayout are each found from the root independently. bind
   * requires only that each exists somewhere under the root, not any particular nesting.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Resolved from the payment_method_list id rather than recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A custom view held directly, unlike the payment-method row, which is an included layout with
   * its own binding.
   */
  @NonNull
  public final TitleDescView titleDesc;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentChoosePaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar,
      @NonNull CVTabButton tabButton, @NonNull CVTabButton secondTabButton,
      @NonNull ItemPaymentMethodBinding paymentMethod, @NonNull CvDividerTitle dividerTitle,
      @NonNull CvDividerTitle secondDividerTitle, @NonNull ComposeView composeView,
      @NonNull LinearLayout containerLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatTextView title, @NonNull TitleDescView titleDesc, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.tabButton = tabButton;
    this.secondTabButton = secondTabButton;
    this.paymentMethod = paymentMethod;
    this.dividerTitle = dividerTitle;
    this.secondDividerTitle = secondDividerTitle;
    this.composeView = composeView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.title = title;
    this.titleDesc = titleDesc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. A true attachToParent then needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_choose_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups go loading, app_bar, tab_button, second_tab_button, payment_method,
      // first_divider_title, second_divider_title, composeView, container_layout,
      // payment_method_list, scroll_view, bottom_layout, title, title_desc, toolbar. If
      // payment_method and toolbar are both absent, the exception names payment_method.
      id = ResourceIds.loading;
      CalraliaLoading loading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.tab_button;
      CVTabButton tabButton = (CVTabButton) ViewBindings.findChildViewById(rootView, id);
      if (tabButton == null) {
        break missingId;
      }

      id = ResourceIds.second_tab_button;
      CVTabButton secondTabButton = (CVTabButton) ViewBindings.findChildViewById(rootView, id);
      if (secondTabButton == null) {
        break missingId;
      }

      id = ResourceIds.payment_method;
      View paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a problem inside the row is reported
      // ahead of any later missing view here.
      ItemPaymentMethodBinding binding_paymentMethod = ItemPaymentMethodBinding.bind(paymentMethod);

      id = ResourceIds.first_divider_title;
      CvDividerTitle dividerTitle = (CvDividerTitle) ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = ResourceIds.second_divider_title;
      CvDividerTitle secondDividerTitle = (CvDividerTitle) ViewBindings.findChildViewById(rootView, id);
      if (secondDividerTitle == null) {
        break missingId;
      }

      id = ResourceIds.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.container_layout;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ResourceIds.payment_method_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      // A view under scroll_view that is not a NestedScrollView fails with ClassCastException, not
      // the missing-view exception.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.title_desc;
      TitleDescView titleDesc = (TitleDescView) ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Several parameters share a type
      // (two CVTabButton, two CvDividerTitle, two LinearLayout), so swapping a pair would still
      // compile but wire fields to the wrong views.
      return new FragmentChoosePaymentMethodBinding((ConstraintLayout) rootView, loading, appBar,
          tabButton, secondTabButton, binding_paymentMethod, dividerTitle, secondDividerTitle,
          composeView, containerLayout, recyclerView, scrollView, bottomLayout, title, titleDesc,
          toolbar);
    }
    // getResourceName turns the int left in id into its resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
