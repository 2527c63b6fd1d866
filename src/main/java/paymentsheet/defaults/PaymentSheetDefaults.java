/*
 * Holds one shared set of PaymentSheet default settings as private static constants, read through
 * getters on the singleton INSTANCE. Each getter just returns its constant, so repeated calls
 * yield the same object. Nullable settings default to null and list settings to empty lists. The
 * rest default to configuration objects built once at class load, or to fixed enum values.
 */
package paymentsheet.defaults;

import android.content.res.ColorStateList;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.addresselement.AddressDetails;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentSheetDefaults {
    private static final String customerEmail = null;
    private static final String merchantDisplayName = null;
    @NotNull
    private static final PaymentSheet.Appearance appearance = new PaymentSheet.Appearance();
    @NotNull
    private static final PaymentSheet.BillingDetails billingDetails = new PaymentSheet.BillingDetails(null, null, null, null, 15, null);
    @NotNull
    private static final PaymentSheet.BillingDetailsCollectionConfiguration billingDetailsCollectionConfiguration = new PaymentSheet.BillingDetailsCollectionConfiguration(null, null, null, null, false, 31, null);
    private static final PaymentSheet.CustomerConfiguration customerConfiguration = null;
    @Nullable
    private static final PaymentSheet.GooglePayConfiguration googlePayConfiguration = null;
    @NotNull
    private static final PaymentSheet.LinkConfiguration linkConfiguration = new PaymentSheet.LinkConfiguration(null, 1, null);
    /**
     * This is PaymentSheet.a_2.Automatic, a different type from
     * paymentsheet.ui.AddressCollectionMode, even though both have an Automatic constant.
     */
    @NotNull
    private static final PaymentSheet.a_2 addressCollectionMode = PaymentSheet.a_2.Automatic;
    /**
     * emptyList() gives a read-only list. Callers that want to add entries must copy it first, and
     * the same holds for the other list defaults.
     */
    @NotNull
    private static final List preferredNetworks = CollectionsKt.emptyList();
    @NotNull
    private static final List allowedCountries = CollectionsKt.emptyList();
    @Nullable
    private static final ColorStateList tintList = null;
    @NotNull
    private static final List paymentMethodOrder = CollectionsKt.emptyList();
    /**
     * Static initializers run top to bottom, so fields declared after this line are still unset
     * while the constructor runs. It reads none of them now; a read added there would see null for
     * cardBrandAcceptance and externalPaymentMethods.
     */
    @NotNull
    public static final PaymentSheetDefaults INSTANCE = new PaymentSheetDefaults();
    @NotNull
    private static final PaymentSheet.CardBrandAcceptance cardBrandAcceptance = PaymentSheet.CardBrandAcceptance.All.b;
    @NotNull
    private static final List externalPaymentMethods = CollectionsKt.emptyList();
    @Nullable
    private static final AddressDetails shippingDetails = null;
    public static final int $stable;

    static {
        $stable = 8;
    }

    /**
     * Private, so INSTANCE is the only instance; the getters are instance methods and are reached
     * through it.
     */
    private PaymentSheetDefaults() {
    }

    @NotNull
    public final PaymentSheet.Appearance getAppearance() {
        return appearance;
    }

    @NotNull
    public final PaymentSheet.BillingDetails getBillingDetails() {
        return billingDetails;
    }

    @NotNull
    public final PaymentSheet.BillingDetailsCollectionConfiguration getBillingDetailsCollectionConfiguration() {
        return billingDetailsCollectionConfiguration;
    }

    @NotNull
    public final PaymentSheet.CardBrandAcceptance getCardBrandAcceptance() {
        return cardBrandAcceptance;
    }

    @NotNull
    public final List getExternalPaymentMethods() {
        return externalPaymentMethods;
    }

    @Nullable
    public final PaymentSheet.CustomerConfiguration getCustomerConfiguration() {
        return customerConfiguration;
    }

    @NotNull
    public final List getPaymentMethodOrder() {
        return paymentMethodOrder;
    }

    @Nullable
    public final PaymentSheet.GooglePayConfiguration getGooglePayConfiguration() {
        return googlePayConfiguration;
    }

    @Nullable
    public final String getMerchantDisplayName() {
        return merchantDisplayName;
    }

    @NotNull
    public final PaymentSheet.LinkConfiguration getLinkConfiguration() {
        return linkConfiguration;
    }

    @NotNull
    public final PaymentSheet.a_2 getAddressCollectionMode() {
        return addressCollectionMode;
    }

    @NotNull
    public final List getPreferredNetworks() {
        return preferredNetworks;
    }

    @NotNull
    public final List getAllowedCountries() {
        return allowedCountries;
    }

    @Nullable
    public final ColorStateList getTintList() {
        return tintList;
    }

    @Nullable
    public final String getCustomerEmail() {
        return customerEmail;
    }

    @Nullable
    public final AddressDetails getShippingDetails() {
        return shippingDetails;
    }
}
