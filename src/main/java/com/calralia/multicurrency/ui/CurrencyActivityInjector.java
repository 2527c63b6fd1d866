// The activity component's injection of CurrencyActivity (AppComponent's injectCurrencyActivity), which CurrencyInjectionActivity casts to.
package com.calralia.multicurrency.ui;

public interface CurrencyActivityInjector {
    void injectCurrencyActivity(CurrencyActivity currencyActivity);
}
