/*
 * Holds typed references to the views of the secure checkout screen, so callers reach each child
 * through a field instead of repeated ID lookups. Instances come only from bind, either directly
 * on an inflated view or through inflate, which loads the layout resource and hands its root to
 * bind. bind resolves every child by ID in a fixed order and wraps two included sub-layouts in
 * their own binding classes. It throws on the first ID it cannot find, so a returned binding never
 * holds a null field. All fields are final and set once in the private constructor, and the object
 * keeps no other state.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.CalraliaCheckbox;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.orders.presentation.components.CvZenvedexBanner;
import com.calralia.view.CvApplyCodeButton;
import com.calralia.view.CvChoosePayment;
import com.google.android.material.appbar.AppBarLayout;

import com.calvania.calralia.R;

public final class FragmentSecureCheckoutBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. It is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout checkoutLayout;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Holds the binding object for the included sub-layout found under the googlePayButton ID, not
   * the View itself, so that layout's children are reached through this object's fields.
   */
  @NonNull
  public final PlainGooglepayButtonBinding googlePayButton;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so this field
   * and getRoot give two names for one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CvZenvedexBanner zenvedexBanner;

  @NonNull
  public final CvApplyCodeButton applyCodeButton;

  @NonNull
  public final CvChoosePayment choosePayment;

  @NonNull
  public final CardView summaryCard;

  /**
   * Guidelines only act as anchors for constraints. They take part in layout but draw nothing.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout firstSectionLayout;

  @NonNull
  public final LinearLayout secondSectionLayout;

  @NonNull
  public final LinearLayout thirdSectionLayout;

  /**
   * A ConstraintLayout Group lists other views by ID, and a visibility change on the group is
   * applied to every view it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Another included sub-layout, held as its own binding rather than as a View.
   */
  @NonNull
  public final ShimmerCvSimViewBinding shimmerSimView;

  /**
   * ComposeView shows nothing until Compose content is set on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CalraliaCheckbox termsCheckbox;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final CalraliaCheckbox marketingCheckbox;

  @NonNull
  public final ComposeView bottomComposeView;

  /**
   * Private, so bind is the only caller. It stores each reference as given, with no checks, and
   * relies on bind having confirmed every one is non-null. Adding a view needs a field, a
   * parameter here, an assignment and a matching argument in bind's final call, all in the same
   * order.
   */
  private FragmentSecureCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout checkoutLayout, @NonNull AppCompatButton actionButton,
      @NonNull PlainGooglepayButtonBinding googlePayButton,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CvZenvedexBanner zenvedexBanner, @NonNull CvApplyCodeButton applyCodeButton,
      @NonNull CvChoosePayment choosePayment, @NonNull CardView summaryCard,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull LinearLayout firstSectionLayout, @NonNull LinearLayout secondSectionLayout,
      @NonNull LinearLayout thirdSectionLayout, @NonNull Group contentGroup, @NonNull View dividerView,
      @NonNull ScrollView scrollView, @NonNull ShimmerCvSimViewBinding shimmerSimView,
      @NonNull ComposeView composeView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView subtitleText, @NonNull CalraliaCheckbox termsCheckbox,
      @NonNull AppCompatTextView termsText, @NonNull CalraliaCheckbox marketingCheckbox,
      @NonNull ComposeView bottomComposeView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBarLayout = appBarLayout;
    this.checkoutLayout = checkoutLayout;
    this.actionButton = actionButton;
    this.googlePayButton = googlePayButton;
    this.rootConstraintLayout = rootConstraintLayout;
    this.bottomLayout = bottomLayout;
    this.zenvedexBanner = zenvedexBanner;
    this.applyCodeButton = applyCodeButton;
    this.choosePayment = choosePayment;
    this.summaryCard = summaryCard;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.firstSectionLayout = firstSectionLayout;
    this.secondSectionLayout = secondSectionLayout;
    this.thirdSectionLayout = thirdSectionLayout;
    this.contentGroup = contentGroup;
    this.dividerView = dividerView;
    this.scrollView = scrollView;
    this.shimmerSimView = shimmerSimView;
    this.composeView = composeView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
    this.marketingCheckbox = marketingCheckbox;
    this.bottomComposeView = bottomComposeView;
  }

  /**
   * Returns the root that was passed to bind, which is also the object held in
   * rootConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the layout's root have no container to build
   * LayoutParams from, and the returned root is left detached.
   */
  @NonNull
  public static FragmentSecureCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecureCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterward, so the inflater returns the layout's own root
    // and not the parent, which is the view bind needs. parent is still passed so the root's
    // LayoutParams are built for that container.
    View root = inflater.inflate(R.layout.fragment_secure_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected IDs. The root must be a
   * ConstraintLayout, otherwise the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentSecureCheckoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing fails the bind.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Because
    // id is assigned before each lookup, after a break it still names the view that was not found.
    // Example: if loadingView and appBarLayout are found but checkoutLayout is not, the break
    // leaves id equal to R.id.checkoutLayout, and the message names that resource.
    missingId: {
      id = R.id.loadingView;
      // findChildViewById is generic, so the result is cast to the declared type at assignment. A
      // view with this ID but of another class raises ClassCastException instead of the missing-ID
      // error.
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.checkoutLayout;
      LinearLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.googlePayButton;
      // Looked up as a plain View because the field stores the included layout's binding, built on
      // the next step.
      View googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }
      // The included layout is bound here, in the middle of the sequence, so any failure inside
      // its binding surfaces before the remaining IDs of this screen are checked.
      PlainGooglepayButtonBinding binding_googlePayButton = PlainGooglepayButtonBinding.bind(googlePayButton);

      // No lookup, because the root itself is this layout, so this step can never break out. A
      // root that is not a ConstraintLayout fails at this cast, and only after the checks above
      // have passed.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.zenvedexBanner;
      CvZenvedexBanner zenvedexBanner = ViewBindings.findChildViewById(rootView, id);
      if (zenvedexBanner == null) {
        break missingId;
      }

      id = R.id.applyCodeButton;
      CvApplyCodeButton applyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (applyCodeButton == null) {
        break missingId;
      }

      id = R.id.choosePayment;
      CvChoosePayment choosePayment = ViewBindings.findChildViewById(rootView, id);
      if (choosePayment == null) {
        break missingId;
      }

      id = R.id.summaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.firstSectionLayout;
      LinearLayout firstSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionLayout == null) {
        break missingId;
      }

      id = R.id.secondSectionLayout;
      LinearLayout secondSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionLayout == null) {
        break missingId;
      }

      id = R.id.thirdSectionLayout;
      LinearLayout thirdSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionLayout == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerSimView;
      View shimmerSimView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSimView == null) {
        break missingId;
      }
      // Same pattern as googlePayButton: the found View is wrapped in its own binding, and that
      // binding is what the field keeps.
      ShimmerCvSimViewBinding binding_shimmerSimView = ShimmerCvSimViewBinding.bind(shimmerSimView);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CalraliaCheckbox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.termsText;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.marketingCheckbox;
      CalraliaCheckbox marketingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (marketingCheckbox == null) {
        break missingId;
      }

      id = R.id.bottomComposeView;
      ComposeView bottomComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and rootConstraintLayout end up holding the same object.
      return new FragmentSecureCheckoutBinding((ConstraintLayout) rootView, loadingView,
          appBarLayout, checkoutLayout, actionButton, binding_googlePayButton, rootConstraintLayout,
          bottomLayout, zenvedexBanner, applyCodeButton, choosePayment, summaryCard, startGuideline,
          endGuideline, firstSectionLayout, secondSectionLayout, thirdSectionLayout, contentGroup,
          dividerView, scrollView, binding_shimmerSimView, composeView, frameLayout, titleText,
          toolbar, subtitleText, termsCheckbox, termsText, marketingCheckbox, bottomComposeView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the layout ID instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
