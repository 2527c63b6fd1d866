/*
 * Binds a shimmer placeholder layout for an identity card: a card, four guidelines, five image
 * views and three text views under a ShimmerFrameLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each child in a fixed order and returns a holder
 * only if all twelve are found. The first missing one ends the search with a NullPointerException
 * naming that id. The holder keeps no other state, so each bind call repeats every lookup.
 */
package com.calralia.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resourceids.ResourceIds;
import app.res.LayoutIds;

public final class ShimmerIdentityCardBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. bind obtains it by casting the view it was given.
     */
    private final ShimmerFrameLayout rootView;

    public final CardView cardView;

    /**
     * The four guidelines are required just like the visible views, so bind fails if any of them
     * is absent even though a ConstraintLayout guideline draws nothing.
     */
    public final Guideline guidelineFour;

    public final Guideline guidelineOne;

    public final Guideline guidelineThree;

    public final Guideline guidelineTwo;

    /**
     * Image and text fields are assigned once in the constructor and never change. Each one is
     * found by its own shimmer id in bind.
     */
    public final AppCompatImageView imageFive;

    public final AppCompatImageView imageFour;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageThree;

    public final AppCompatImageView imageTwo;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textThree;

    public final AppCompatTextView textTwo;

    private ShimmerIdentityCardBinding(ShimmerFrameLayout rootView, CardView cardView, Guideline guidelineOne,
            Guideline guidelineTwo, Guideline guidelineThree, Guideline guidelineFour, AppCompatImageView imageOne,
            AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatImageView imageFour,
            AppCompatImageView imageFive, AppCompatTextView textOne, AppCompatTextView textTwo,
            AppCompatTextView textThree) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerIdentityCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerIdentityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added by hand when requested, so bind always receives the inflated
        // root and never the parent.
        View root = inflater.inflate(LayoutIds.shimmerIdentityCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerIdentityCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first. When a lookup returns null and the nested ifs fall
        // through to the break, id still names the view that was missing. For example, if the card
        // and all guidelines are found but shimmerImageOne is not, the message carries that name
        // and none of the later lookups run.
        missingId: {
            id = ResourceIds.shimmerCardView;
            // findChildViewById searches the children under rootView. Lookups run in the same
            // order as the constructor parameters.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = ResourceIds.shimmerGuidelineOne;
                Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
                if (guidelineOne != null) {
                    id = ResourceIds.shimmerGuidelineTwo;
                    Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
                    if (guidelineTwo != null) {
                        id = ResourceIds.shimmerGuidelineThree;
                        Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
                        if (guidelineThree != null) {
                            id = ResourceIds.shimmerGuidelineFour;
                            Guideline guidelineFour = ViewBindings.findChildViewById(rootView, id);
                            if (guidelineFour != null) {
                                id = ResourceIds.shimmerImageOne;
                                AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
                                if (imageOne != null) {
                                    id = ResourceIds.shimmerImageTwo;
                                    AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
                                    if (imageTwo != null) {
                                        id = ResourceIds.shimmerImageThree;
                                        AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
                                        if (imageThree != null) {
                                            id = ResourceIds.shimmerImageFour;
                                            AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
                                            if (imageFour != null) {
                                                id = ResourceIds.shimmerImageFive;
                                                AppCompatImageView imageFive = ViewBindings.findChildViewById(rootView, id);
                                                if (imageFive != null) {
                                                    id = ResourceIds.shimmerTextOne;
                                                    AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
                                                    if (textOne != null) {
                                                        id = ResourceIds.shimmerTextTwo;
                                                        AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                                        if (textTwo != null) {
                                                            id = ResourceIds.shimmerTextThree;
                                                            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
                                                            if (textThree != null) {
                                                                // The cast to ShimmerFrameLayout happens only after
                                                                // every lookup succeeds. So a root of the wrong type
                                                                // fails with ClassCastException only when all twelve
                                                                // children are present.
                                                                return new ShimmerIdentityCardBinding((ShimmerFrameLayout) rootView, cardView, guidelineOne, guidelineTwo, guidelineThree, guidelineFour, imageOne, imageTwo, imageThree, imageFour, imageFive, textOne, textTwo, textThree);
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
            // Leaves the block only after a failed lookup, because the success path has already
            // returned.
            break missingId;
        }
        // getResourceName turns the int id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
