/*
 * Holds typed references to the views of the order-detail screen; bind creates an instance only
 * after every required child is found under the given root. Either inflate overload inflates the
 * layout and passes the root to bind. A lookup that returns null ends in a NullPointerException
 * naming that id. One child, shimmerSimView, is stored as a nested binding rather than a view:
 * bind passes the found view to ShimmerCvSimViewBinding.bind, and the result is what this class
 * keeps.
 */
package com.calralia.app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.view.CvZenvedexBanner;
import com.calralia.view.CvButtonDelete;
import com.calralia.view.CvOrderInformation;
import com.calralia.view.CvPaymentDetail;
import com.calralia.designsystem.ErrorView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentOrderDetailBinding implements ViewBinding {

    @NonNull
    public final CvZenvedexBanner banner;

    @NonNull
    public final CvButtonDelete deleteButton;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CalraliaLoading loading;
    /**
     * The view that bind received, cast to ConstraintLayout and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final CvOrderInformation orderInformation;

    @NonNull
    public final CvPaymentDetail paymentDetail;

    @NonNull
    public final CvZenvedexBanner secondaryBanner;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Holds a nested binding object rather than a view; the view that binding wraps is the one
     * found under ViewIds.shimmerSimView.
     */
    @NonNull
    public final ShimmerCvSimViewBinding shimmerSimView;

    @NonNull
    public final ComposeView contentComposeView;

    /**
     * A plain FrameLayout, required alongside contentComposeView; bind fails if either one is
     * absent.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Both CvZenvedexBanner arguments share a type; the first becomes banner and the second
     * secondaryBanner, so their order must match the call in bind.
     */
    private FragmentOrderDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CalraliaLoading calraliaLoading, @NonNull AppBarLayout appBarLayout, @NonNull CvButtonDelete cvButtonDelete, @NonNull CvZenvedexBanner cvZenvedexBanner, @NonNull CvOrderInformation cvOrderInformation, @NonNull CvPaymentDetail cvPaymentDetail, @NonNull CvZenvedexBanner cvZenvedexBanner2, @NonNull ErrorView errorView, @NonNull NestedScrollView nestedScrollView, @NonNull ShimmerCvSimViewBinding shimmerCvSimViewBinding, @NonNull ComposeView composeView, @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.loading = calraliaLoading;
        this.appBar = appBarLayout;
        this.deleteButton = cvButtonDelete;
        this.banner = cvZenvedexBanner;
        this.orderInformation = cvOrderInformation;
        this.paymentDetail = cvPaymentDetail;
        this.secondaryBanner = cvZenvedexBanner2;
        this.errorView = errorView;
        this.scrollView = nestedScrollView;
        this.shimmerSimView = shimmerCvSimViewBinding;
        this.contentComposeView = composeView;
        this.contentFrame = frameLayout;
        this.toolbarTitle = appCompatTextView;
        this.toolbar = toolbar;
    }

    /**
     * Follows the same nested lookup pattern as the other screens, except that the shimmer child
     * is found and wrapped inside a single combined condition.
     */
    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View view) {
        // Holds the raw shimmer view; it is declared up front because it is assigned inside the
        // compound condition below.
        View findChildViewById;
        int i = ViewIds.loading;
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(view, i);
        if (calraliaLoading != null) {
            i = ViewIds.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout != null) {
                i = ViewIds.deleteButton;
                CvButtonDelete cvButtonDelete = (CvButtonDelete) ViewBindings.findChildViewById(view, i);
                if (cvButtonDelete != null) {
                    i = ViewIds.banner;
                    CvZenvedexBanner cvZenvedexBanner = (CvZenvedexBanner) ViewBindings.findChildViewById(view, i);
                    if (cvZenvedexBanner != null) {
                        i = ViewIds.orderInformation;
                        CvOrderInformation cvOrderInformation = (CvOrderInformation) ViewBindings.findChildViewById(view, i);
                        if (cvOrderInformation != null) {
                            i = ViewIds.paymentDetail;
                            CvPaymentDetail cvPaymentDetail = (CvPaymentDetail) ViewBindings.findChildViewById(view, i);
                            if (cvPaymentDetail != null) {
                                i = ViewIds.secondaryBanner;
                                CvZenvedexBanner cvZenvedexBanner2 = (CvZenvedexBanner) ViewBindings.findChildViewById(view, i);
                                if (cvZenvedexBanner2 != null) {
                                    i = ViewIds.errorView;
                                    ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, i);
                                    if (errorView != null) {
                                        i = ViewIds.scrollView;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                        // The condition sets i to ViewIds.shimmerSimView before
                                        // that lookup, so if the scroll view exists but the
                                        // shimmer view does not, the message names shimmerSimView.
                                        // If nestedScrollView is null, the && skips the lookup and
                                        // i still names scrollView.
                                        if (nestedScrollView != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = ViewIds.shimmerSimView))) != null) {
                                            // i is not updated for any lookups made inside
                                            // ShimmerCvSimViewBinding.bind, so this method's error
                                            // message never names views within the nested layout.
                                            ShimmerCvSimViewBinding bind = ShimmerCvSimViewBinding.bind(findChildViewById);
                                            i = ViewIds.contentComposeView;
                                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
                                            if (composeView != null) {
                                                i = ViewIds.contentFrame;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                if (frameLayout != null) {
                                                    i = ViewIds.toolbarTitle;
                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView != null) {
                                                        i = ViewIds.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                        if (toolbar != null) {
                                                            // Reached only when all fourteen lookups have
                                                            // succeeded; the root must be a ConstraintLayout for
                                                            // this cast to pass.
                                                            return new FragmentOrderDetailBinding((ConstraintLayout) view, calraliaLoading, appBarLayout, cvButtonDelete, cvZenvedexBanner, cvOrderInformation, cvPaymentDetail, cvZenvedexBanner2, errorView, nestedScrollView, bind, composeView, frameLayout, appCompatTextView, toolbar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id named in the message is the one left in i by the last lookup attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent; the caller attaches the returned root.
     */
    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when z is true, because the new root is then added to it with
     * addView.
     */
    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that this call returns the layout root, which bind needs; when
        // z asks for it, the attach happens just after.
        View inflate = layoutInflater.inflate(LayoutIds.fragmentOrderDetail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
