/*
 * Declares a subcomponent whose builder takes an Application and PaymentOptionContract.Args before
 * build(); the built subcomponent returns an i0_2 from paymentOptionViewModel().
 */
package app.paymentsheet.di;

import android.app.Application;

import com.stripe.android.paymentsheet.PaymentOptionContract;
import com.stripe.android.paymentsheet.i0_2;

public interface PaymentOptionSubcomponent {

    public interface PaymentOptionSubcomponentBuilder {
        PaymentOptionSubcomponentBuilder setApplication(Application application);

        PaymentOptionSubcomponentBuilder setArgs(PaymentOptionContract.Args args);

        PaymentOptionSubcomponent build();
    }

    i0_2 paymentOptionViewModel();
}
