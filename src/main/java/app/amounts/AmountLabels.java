/*
 * Picks label text as a ResolvableString: a caller's label takes precedence, otherwise an
 * amount-derived or resource-identifier fallback is returned.
 */
package app.amounts;

import com.stripe.android.core.strings.ResolvableString;
import com.stripe.android.paymentsheet.h1_2;
import com.stripe.android.ui.core.Amount;

import paymentsheet.ui.ResourceIdsSecondary;

import app.resolvable.ResolvableStrings;

public abstract class AmountLabels {
    /**
     * Order: a non-null label that ResolvableStrings turns into non-null text; then, if
     * includeAmount, amount.c() or the h1_2.z0 identifier; otherwise FALLBACK_LABEL. Example:
     * label null, includeAmount true, amount null returns the h1_2.z0 identifier.
     */
    public static final ResolvableString resolveAmountLabel(Amount amount, String label, boolean includeAmount) {
        if (label != null) {
            ResolvableString custom = ResolvableStrings.staticString(label);
            if (custom != null) {
                return custom;
            }
        }
        if (includeAmount) {
            // Built before the amount checks, so it is the result whenever amount is null or c()
            // yields null.
            ResolvableString fallback = ResolvableStrings.identifier(h1_2.z0);
            if (amount != null) {
                ResolvableString amountLabel = amount.c();
                if (amountLabel != null) {
                    return amountLabel;
                }
            }
            return fallback;
        }
        return ResolvableStrings.identifier(ResourceIdsSecondary.FALLBACK_LABEL);
    }

    /**
     * Same label-first rule as above, with DEFAULT_LABEL as the only fallback.
     */
    public static final ResolvableString resolveLabelOrDefault(String label) {
        if (label != null) {
            ResolvableString custom = ResolvableStrings.staticString(label);
            if (custom != null) {
                return custom;
            }
        }
        return ResolvableStrings.identifier(ResourceIdsSecondary.DEFAULT_LABEL);
    }
}
