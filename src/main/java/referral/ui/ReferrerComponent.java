package referral.ui;

import com.calralia.referral.presentation.ReferrerActivity;

/**
 * Injects the referral screen; written from its Hilt base, which casts the activity component to
 * it, and the component, which implements it.
 */
public interface ReferrerComponent {
    void injectReferrerActivity(ReferrerActivity referrerActivity);
}
