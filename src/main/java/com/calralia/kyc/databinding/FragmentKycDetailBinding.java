/*
 * Binds the KYC detail screen's layout by holding final references to nine views under a
 * ConstraintLayout root. Among them are the identity card, the reject-reason view, the security
 * information block and the sticky button. The inflate overloads create the view tree and pass its
 * root to bind, which resolves every view by id in declaration order. bind either builds the
 * binding or throws for the first view missing. Nothing is looked up again after bind, so the
 * fields stay valid for as long as that view tree is used.
 */
package com.calralia.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.CvSecurityInformation;
import com.calralia.designsystem.MiniTitleDescView;
import com.calralia.kyc.presentation.verification.kycdetail.CvIdentityCard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import progress.StatusProgressView;

import com.calvania.calralia.R;

/**
 * Binding for fragment_kyc_detail, with the views KycDetailFragment reads.
 */
public final class FragmentKycDetailBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; read it through getRoot, whose return type matches the cast
   * done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarCommon;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CvIdentityCard identityCard;

  @NonNull
  public final MiniTitleDescView cvRejectReason;

  @NonNull
  public final CvSecurityInformation securityInformation;

  @NonNull
  public final StatusProgressView scrollView;

  @NonNull
  public final StickyButton stickyButton;

  @NonNull
  public final ProgressBar prgLoading;

  /**
   * Only bind calls this constructor, after each lookup has returned non-null.
   */
  private FragmentKycDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarCommon, @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull CvIdentityCard identityCard, @NonNull MiniTitleDescView cvRejectReason, @NonNull CvSecurityInformation securityInformation, @NonNull StatusProgressView scrollView, @NonNull StickyButton stickyButton, @NonNull ProgressBar prgLoading) {
    this.rootView = rootView;
    this.appbarCommon = appbarCommon;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.identityCard = identityCard;
    this.cvRejectReason = cvRejectReason;
    this.securityInformation = securityInformation;
    this.scrollView = scrollView;
    this.stickyButton = stickyButton;
    this.prgLoading = prgLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent, while a given
    // parent still supplies its layout params. The addView below then does any attaching, and a
    // true attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_kyc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycDetailBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each break jumps straight past the constructor call to the exception code,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.appbarCommon;
      // Lookups run in the order written; if appbarCommon and prgLoading were both absent, only
      // appbarCommon would be named.
      AppBarLayout appbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (appbarCommon == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.identityCard;
      CvIdentityCard identityCard = ViewBindings.findChildViewById(rootView, id);
      if (identityCard == null) {
        break missingId;
      }
      id = R.id.cvRejectReason;
      MiniTitleDescView cvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (cvRejectReason == null) {
        break missingId;
      }
      id = R.id.securityInformation;
      CvSecurityInformation securityInformation = ViewBindings.findChildViewById(rootView, id);
      if (securityInformation == null) {
        break missingId;
      }
      id = R.id.scrollView;
      StatusProgressView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.stickyButton;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }
      id = R.id.prgLoading;
      ProgressBar prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new FragmentKycDetailBinding((ConstraintLayout) rootView, appbarCommon, toolbar, titleText, identityCard, cvRejectReason, securityInformation, scrollView, stickyButton, prgLoading);
    }
    // Maps the int id back to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
