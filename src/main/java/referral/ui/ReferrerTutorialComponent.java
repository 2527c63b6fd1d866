// Injector of the referral tutorial screen: its Hilt base casts the activity component to it; the component implements it.
package referral.ui;

import com.calralia.referral.presentation.ReferrerTutorialActivity;

public interface ReferrerTutorialComponent {
    void injectReferrerTutorialActivity(ReferrerTutorialActivity referrerTutorialActivity);
}
