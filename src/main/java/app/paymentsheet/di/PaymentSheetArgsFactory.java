/*
 * Holds only a static provider method: it reads the args from a LoadingSkeletonAdapter, passes
 * them through Preconditions.d and casts them to PaymentSheetContractV2.Args.
 */
package app.paymentsheet.di;

import com.stripe.android.paymentsheet.PaymentSheetContractV2;

import inject.Preconditions;
import inject.Provider2;

public abstract class PaymentSheetArgsFactory implements Provider2<PaymentSheetContractV2.Args> {
    public static PaymentSheetContractV2.Args provideArgs(LoadingSkeletonAdapter provider) {
        return (PaymentSheetContractV2.Args) Preconditions.d(provider.getArgs());
    }
}
