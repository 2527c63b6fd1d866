// The currency screen's injector in the graph's activity component (app.di.AppScreenBase names it; pa.AppComponent
// implements injectCurrencyActivity, the one activity injection no other interface declares).
package app.consent;

import com.calralia.multicurrency.ui.CurrencyActivity;

public interface ConsentInjector {
    void injectCurrencyActivity(CurrencyActivity currencyActivity);
}
