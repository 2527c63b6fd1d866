/*
 * Gives typed, non-null handles to the views of the installation fragment layout, so callers never
 * look views up by id themselves. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each required child in a fixed order and wraps the three included sub-layouts in
 * their own binding objects. Only when every lookup succeeds does it run the private constructor.
 * The first child it cannot find ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.CVTabButton;
import com.calralia.designsystem.databinding.CustomFabBinding;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentInstallationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final StickyButton stickyButton;

  @NonNull
  public final CVTabButton firstTab;

  @NonNull
  public final CVTabButton secondTab;

  @NonNull
  public final CVTabButton thirdTab;

  /**
   * Holds a binding for an included layout rather than a plain view. bind finds the include's root
   * by the fab id and hands it to CustomFabBinding.bind, so the widgets inside are reached through
   * that object's own fields.
   */
  @NonNull
  public final CustomFabBinding fab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Like fab, this field and shareQr wrap included sub-layouts that are found by id and bound by
   * their own binding classes.
   */
  @NonNull
  public final LayoutOperatorScreenshotBinding operatorScreenshot;

  @NonNull
  public final LayoutShareQrBinding shareQr;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each public
   * field is set once and none is null.
   */
  private FragmentInstallationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBar,
      @NonNull StickyButton stickyButton, @NonNull CVTabButton firstTab,
      @NonNull CVTabButton secondTab, @NonNull CVTabButton thirdTab, @NonNull CustomFabBinding fab,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView logoImage,
      @NonNull LayoutOperatorScreenshotBinding operatorScreenshot,
      @NonNull LayoutShareQrBinding shareQr, @NonNull LinearLayout infoContainer,
      @NonNull AppCompatTextView titleText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBar = appBar;
    this.stickyButton = stickyButton;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.fab = fab;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.operatorScreenshot = operatorScreenshot;
    this.shareQr = shareQr;
    this.infoContainer = infoContainer;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(LayoutIds.fragmentInstallation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is added before bind inspects it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallationBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it names exactly the view that was
      // absent. For example, if loadingView is found but the app bar is not, id still holds
      // ViewIds.appBar when control leaves the block.
      id = ViewIds.loadingView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when none of them has the id.
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The sticky button is looked up under the installationStickyButton id, not an id matching
      // the field name.
      id = ViewIds.installationStickyButton;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      id = ViewIds.firstTab;
      CVTabButton firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = ViewIds.secondTab;
      CVTabButton secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = ViewIds.thirdTab;
      CVTabButton thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      id = ViewIds.fab;
      View fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      // Any exception thrown inside the included binding's own bind leaves this method unchanged,
      // since nothing here catches it; the same holds for the two included layouts below.
      CustomFabBinding binding_fab = CustomFabBinding.bind(fab);

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.operatorScreenshot;
      View operatorScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (operatorScreenshot == null) {
        break missingId;
      }
      LayoutOperatorScreenshotBinding binding_operatorScreenshot = LayoutOperatorScreenshotBinding.bind(operatorScreenshot);

      id = ViewIds.shareQr;
      View shareQr = ViewBindings.findChildViewById(rootView, id);
      if (shareQr == null) {
        break missingId;
      }
      LayoutShareQrBinding binding_shareQr = LayoutShareQrBinding.bind(shareQr);

      id = ViewIds.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than with the missing-view message.
      return new FragmentInstallationBinding((ConstraintLayout) rootView, loadingView, appBar,
          stickyButton, firstTab, secondTab, thirdTab, binding_fab, toolbar, logoImage,
          binding_operatorScreenshot, binding_shareQr, infoContainer, titleText, pager);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
