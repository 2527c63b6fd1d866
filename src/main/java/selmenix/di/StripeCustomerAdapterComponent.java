/*
 * Contract for a component built from a context, a callback, options and a list of items, which
 * then supplies a StripeCustomerAdapter.
 */
package selmenix.di;

import android.content.Context;

import com.stripe.android.customersheet.StripeCustomerAdapter;
import com.stripe.android.customersheet.b_2;
import com.stripe.android.customersheet.r0_2;

import java.util.List;

public interface StripeCustomerAdapterComponent {


    interface Builder {


        Builder context(Context context);

        Builder callback(b_2 callback);

        Builder options(r0_2 options);

        Builder items(List items);

        StripeCustomerAdapterComponent build();

    }

    StripeCustomerAdapter adapter();
}
