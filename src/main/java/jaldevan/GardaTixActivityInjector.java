// The installation screen's injector (Hilt_GardaTixActivity casts its component to it; app.di.AppScreenBase names it).
package jaldevan;

import com.calralia.gardatix.presentation.v2.GardaTixActivity;

public interface GardaTixActivityInjector {
    void injectGardaTixActivity(GardaTixActivity gardaTixActivity);
}
