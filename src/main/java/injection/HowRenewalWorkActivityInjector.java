// The activity component's entry point that injects HowRenewalWorkActivity; written from its Hilt base HiltHowRenewalWorkActivity and AppComponent.
package injection;

import com.calralia.autorenewal.presentation.v1.HowRenewalWorkActivity;

public interface HowRenewalWorkActivityInjector {
    void injectHowRenewalWorkActivity(HowRenewalWorkActivity howRenewalWorkActivity);
}
