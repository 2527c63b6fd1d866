/*
 * Builds one map from form-field identifiers to values by merging three sources in order: the
 * payment sheet's billing details, the fields of any create params, and any extra params.
 * MapsKt.plus lets later entries replace earlier ones with the same key, so create-param values
 * override billing values. Extra params are re-keyed and added last. A null argument never throws
 * here; it yields null values or an empty contribution instead.
 */
package app.payments2;

import app.formvalues.ParamMapConverter;
import app.tuples.PairFactory;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.PaymentMethodExtraParams;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.uicore.elements.IdentifierSpec;
import com.stripe.android.uicore.elements.ParameterDestination;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class BillingDetailsMapper {
    public static final BillingDetailsMapper INSTANCE = new BillingDetailsMapper();

    private BillingDetailsMapper() {
    }

    public final Map buildBillingParams(PaymentSheet.BillingDetails billingDetails,
            PaymentMethodCreateParams paymentMethodCreateParams, PaymentMethodExtraParams paymentMethodExtraParams) {
        Map createParamsValues;
        Map extraParamsValues;
        // A null params object and a null conversion result both fall back to an empty map, so the
        // merge below never receives null.
        if (paymentMethodCreateParams == null || (createParamsValues = ParamMapConverter.toIdentifierMap(paymentMethodCreateParams.toParamMap())) == null) {
            createParamsValues = MapsKt.emptyMap();
        }
        if (paymentMethodExtraParams != null) {
            Map extraParamsMap = ParamMapConverter.toIdentifierMap(paymentMethodExtraParams.toParamMap());
            // Sized with mapCapacity so that adding every extra entry does not trigger a resize,
            // and LinkedHashMap keeps the source order.
            Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(extraParamsMap.size()));
            // Extra params are re-keyed so they land in the local extras destination
            for (Map.Entry entry : (Set<Map.Entry>) extraParamsMap.entrySet()) {
                linkedHashMap.put(IdentifierSpec.f0((IdentifierSpec) entry.getKey(), null, false, ParameterDestination.Local.Extras, 3, null), entry.getValue());
            }
            extraParamsValues = linkedHashMap;
        } else {
            extraParamsValues = MapsKt.emptyMap();
        }
        // There is one entry per billing identifier even when billingDetails or its address is
        // null. With null details and no params, the result is all nine identifiers mapped to
        // null. If createParams holds a name, that value replaces billingDetails' name.
        return MapsKt.plus(MapsKt.plus(MapsKt.mapOf(PairFactory.create(IdentifierSpec.Companion.getName(), billingDetails != null ? billingDetails.getName() : null), PairFactory.create(IdentifierSpec.Companion.getEmail(), billingDetails != null ? billingDetails.getEmail() : null), PairFactory.create(IdentifierSpec.Companion.getPhone(), billingDetails != null ? billingDetails.getPhone() : null), PairFactory.create(IdentifierSpec.Companion.getLine1(), billingDetails != null ? billingDetails.getAddress() != null ? billingDetails.getAddress().getLine1() : null : null), PairFactory.create(IdentifierSpec.Companion.getLine2(), billingDetails != null ? billingDetails.getAddress() != null ? billingDetails.getAddress().getLine2() : null : null), PairFactory.create(IdentifierSpec.Companion.getCity(), billingDetails != null ? billingDetails.getAddress() != null ? billingDetails.getAddress().getCity() : null : null), PairFactory.create(IdentifierSpec.Companion.getState(), billingDetails != null ? billingDetails.getAddress() != null ? billingDetails.getAddress().getState() : null : null), PairFactory.create(IdentifierSpec.Companion.getCountry(), billingDetails != null ? billingDetails.getAddress() != null ? billingDetails.getAddress().getCountry() : null : null), PairFactory.create(IdentifierSpec.Companion.getPostalCode(), billingDetails != null ? billingDetails.getAddress() != null ? billingDetails.getAddress().getPostalCode() : null : null)), createParamsValues), extraParamsValues);
    }
}
