/*
 * Holds typed references to the views of the order-completed screen, so callers can reach each
 * view without looking it up again. Either inflate overload inflates the layout resource and hands
 * the new root to bind. bind looks up every required child by id in a fixed order and passes all
 * twenty-five children, plus the root, to the private constructor. If any lookup finds nothing,
 * bind throws a NullPointerException naming the first missing id, so an instance exists only when
 * every field is filled. All fields are final and set once, which ties each instance to the single
 * view tree it was built from.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.view.CvCardButton;
import com.calralia.view.CvLoyaltyStatus;
import com.calralia.view.CvPaymentDetail;
import com.calralia.designsystem.ErrorView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * this concrete layout class.
 */
public final class FragmentOrderCompletedBinding implements ViewBinding {

    @NonNull
    public final CalraliaLoading loading;

    /**
     * The view that bind received, cast to ConstraintLayout; unlike the child fields it is private
     * and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CvCardButton cardButton;

    @NonNull
    public final CardView cardView;

    /**
     * A second ConstraintLayout found by id under the root; it is a separate view from rootView,
     * which is the view passed to bind rather than a looked-up child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CvLoyaltyStatus loyaltyStatus;

    @NonNull
    public final CvPaymentDetail paymentDetail;

    @NonNull
    public final ErrorView errorView;

    /**
     * A ConstraintLayout Group applies visibility to every view it references at once, so changing
     * it can override visibility set on those views one by one.
     */
    @NonNull
    public final Group group;

    /**
     * Guidelines and the Barrier below are ConstraintLayout helpers that position other views and
     * draw nothing themselves; bind still requires them like any other child.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final AppCompatImageView image;

    /**
     * topComposeView and bottomComposeView share a type, so the constructor tells them apart only
     * by argument position: the first ComposeView argument becomes the top one and the second
     * becomes the bottom one.
     */
    @NonNull
    public final ComposeView topComposeView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ComposeView bottomComposeView;

    @NonNull
    public final StickyButton stickyButton;

    /**
     * Found through the root like every other field, by its own id, and not taken from inside the
     * toolbar object.
     */
    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * titleText, subtitleText, descriptionText, noteText and infoText share the AppCompatTextView
     * type with toolbarTitle. The constructor therefore assigns them by argument position alone,
     * and swapping two arguments would still compile but bind the wrong text view.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView infoText;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so each
     * argument is non-null. Argument order must match the call in bind, because the parameters
     * include two ConstraintLayouts, two Guidelines, two ComposeViews and six AppCompatTextViews.
     */
    private FragmentOrderCompletedBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CalraliaLoading calraliaLoading, @NonNull AppBarLayout appBarLayout, @NonNull CvCardButton cvCardButton, @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout2, @NonNull CvLoyaltyStatus cvLoyaltyStatus, @NonNull CvPaymentDetail cvPaymentDetail, @NonNull ErrorView errorView, @NonNull Group group, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull AppCompatImageView appCompatImageView, @NonNull ComposeView composeView, @NonNull NestedScrollView nestedScrollView, @NonNull ComposeView composeView2, @NonNull StickyButton stickyButton, @NonNull AppCompatTextView appCompatTextView, @NonNull Toolbar toolbar, @NonNull Barrier barrier, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6) {
        this.rootView = constraintLayout;
        this.loading = calraliaLoading;
        this.appBar = appBarLayout;
        this.cardButton = cvCardButton;
        this.cardView = cardView;
        this.container = constraintLayout2;
        this.loyaltyStatus = cvLoyaltyStatus;
        this.paymentDetail = cvPaymentDetail;
        this.errorView = errorView;
        this.group = group;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.image = appCompatImageView;
        this.topComposeView = composeView;
        this.scrollView = nestedScrollView;
        this.bottomComposeView = composeView2;
        this.stickyButton = stickyButton;
        this.toolbarTitle = appCompatTextView;
        this.toolbar = toolbar;
        this.barrier = barrier;
        this.shimmer = shimmerFrameLayout;
        this.titleText = appCompatTextView2;
        this.subtitleText = appCompatTextView3;
        this.descriptionText = appCompatTextView4;
        this.noteText = appCompatTextView5;
        this.infoText = appCompatTextView6;
    }

    /**
     * Checks each required child in turn: it stores the child's id in i before the lookup and
     * enters the next nested block only when the lookup returned non-null. The view passed in must
     * be the layout's root and a ConstraintLayout, because it is cast to that type when the
     * binding is built.
     */
    @NonNull
    public static FragmentOrderCompletedBinding bind(@NonNull View view) {
        // i always holds the id of the lookup just tried, so when a check fails, control drops out
        // of every nested block with i still naming that view. Example: if loading and appBar are
        // found but cardButton is not, i equals ViewIds.cardButton when the throw runs.
        int i = ViewIds.loading;
        // findChildViewById searches beneath the given view and returns null when nothing has the
        // id. The cast assumes the layout declares this id on a view of that class; a mismatch
        // throws ClassCastException instead of the missing-view error.
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(view, i);
        if (calraliaLoading != null) {
            i = ViewIds.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout != null) {
                i = ViewIds.cardButton;
                CvCardButton cvCardButton = (CvCardButton) ViewBindings.findChildViewById(view, i);
                if (cvCardButton != null) {
                    i = ViewIds.cardView;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                    if (cardView != null) {
                        i = ViewIds.container;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = ViewIds.loyaltyStatus;
                            CvLoyaltyStatus cvLoyaltyStatus = (CvLoyaltyStatus) ViewBindings.findChildViewById(view, i);
                            if (cvLoyaltyStatus != null) {
                                i = ViewIds.paymentDetail;
                                CvPaymentDetail cvPaymentDetail = (CvPaymentDetail) ViewBindings.findChildViewById(view, i);
                                if (cvPaymentDetail != null) {
                                    i = ViewIds.errorView;
                                    ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, i);
                                    if (errorView != null) {
                                        i = ViewIds.group;
                                        Group group = (Group) ViewBindings.findChildViewById(view, i);
                                        if (group != null) {
                                            i = ViewIds.startGuideline;
                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                            if (guideline != null) {
                                                i = ViewIds.endGuideline;
                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                                                if (guideline2 != null) {
                                                    i = ViewIds.image;
                                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatImageView != null) {
                                                        i = ViewIds.topComposeView;
                                                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
                                                        if (composeView != null) {
                                                            i = ViewIds.scrollView;
                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                            if (nestedScrollView != null) {
                                                                i = ViewIds.bottomComposeView;
                                                                ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, i);
                                                                if (composeView2 != null) {
                                                                    i = ViewIds.stickyButton;
                                                                    StickyButton stickyButton = (StickyButton) ViewBindings.findChildViewById(view, i);
                                                                    if (stickyButton != null) {
                                                                        i = ViewIds.toolbarTitle;
                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (appCompatTextView != null) {
                                                                            i = ViewIds.toolbar;
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                            if (toolbar != null) {
                                                                                i = ViewIds.barrier;
                                                                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                                                                                if (barrier != null) {
                                                                                    i = ViewIds.shimmer;
                                                                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (shimmerFrameLayout != null) {
                                                                                        i = ViewIds.titleText;
                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (appCompatTextView2 != null) {
                                                                                            i = ViewIds.subtitleText;
                                                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (appCompatTextView3 != null) {
                                                                                                i = ViewIds.descriptionText;
                                                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (appCompatTextView4 != null) {
                                                                                                    i = ViewIds.noteText;
                                                                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (appCompatTextView5 != null) {
                                                                                                        i = ViewIds.infoText;
                                                                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (appCompatTextView6 != null) {
                                                                                                            // Reached only when all twenty-five lookups have
                                                                                                            // succeeded; here the root itself is cast to
                                                                                                            // ConstraintLayout and becomes rootView.
                                                                                                            return new FragmentOrderCompletedBinding((ConstraintLayout) view, calraliaLoading, appBarLayout, cvCardButton, cardView, constraintLayout, cvLoyaltyStatus, cvPaymentDetail, errorView, group, guideline, guideline2, appCompatImageView, composeView, nestedScrollView, composeView2, stickyButton, appCompatTextView, toolbar, barrier, shimmerFrameLayout, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6);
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
        // Every failed check ends here. getResourceName turns the numeric id left in i into its
        // resource name for the message; an id with no resource entry would make that call throw
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root wherever it belongs.
     */
    @NonNull
    public static FragmentOrderCompletedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup may be null only when z is false; when z is true the new root is added to
     * viewGroup, which must then be non-null.
     */
    @NonNull
    public static FragmentOrderCompletedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Uses attachToRoot false even when z is true, so the returned view is the layout's own
        // root rather than the parent, and bind needs that root. Passing viewGroup still lets the
        // inflater build layout params that suit the parent.
        View inflate = layoutInflater.inflate(LayoutIds.fragmentOrderCompleted, viewGroup, false);
        // Attaching by hand afterwards gives the same tree as attachToRoot true while keeping a
        // reference to the layout root.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so if a required view is missing, the exception is thrown
        // with the root possibly already added to viewGroup.
        return bind(inflate);
    }
}
