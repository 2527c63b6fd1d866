/*
 * Maps payment data from the SDK model to the app's PaymentMethodType. A credit card is mapped by
 * matching text in its brand string, and a gateway by a fixed one-to-one switch. Each returns null
 * when nothing maps, so callers must handle a null type. The two public methods only delegate to
 * the private mappers.
 */
package com.calralia.orders.presentation.ordercompleted;

import cards.CardBrand;

import com.calralia.sdk.model.CreditCard;
import com.calralia.sdk.model.GatewayType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import app.ecommerce.PaymentMethodType;

public abstract class PaymentMappers {
    private static final PaymentMethodType parseCardBrand(CreditCard creditCard) {
        // Brand names are tested in a fixed order with case-sensitive substring matching, and the
        // first hit wins. A brand string containing two names maps to the one listed earlier here.
        String brand = creditCard.getBrand();
        if (StringsKt.contains(brand, CardBrand.VISA.getBrandName(), false)) {
            return PaymentMethodType.VISA;
        }
        if (StringsKt.contains(brand, CardBrand.MASTERCARD.getBrandName(), false)) {
            return PaymentMethodType.MASTERCARD;
        }
        if (StringsKt.contains(brand, CardBrand.AMERICAN_EXPRESS.getBrandName(), false)) {
            return PaymentMethodType.AMEX;
        }
        if (StringsKt.contains(brand, CardBrand.DISCOVER.getBrandName(), false)) {
            return PaymentMethodType.DISCOVER;
        }
        if (StringsKt.contains(brand, CardBrand.DINERS_CLUB.getBrandName(), false)) {
            return PaymentMethodType.DINERS_CLUB;
        }
        if (StringsKt.contains(brand, CardBrand.JCB.getBrandName(), false)) {
            return PaymentMethodType.JCB;
        }
        if (StringsKt.contains(brand, CardBrand.UNIONPAY.getBrandName(), false)) {
            return PaymentMethodType.UNIONPAY;
        }
        // Reached when no listed brand name occurs in the string.
        return null;
    }

    private static final PaymentMethodType mapGatewayType(GatewayType gatewayType) {
        // Switching on a null gatewayType throws NullPointerException before any case is tried.
        switch (gatewayType) {
            case FREEMIUM:
                return PaymentMethodType.FREEMIUM;
            case STRIPE:
                return PaymentMethodType.STRIPE;
            case PAYPAL:
                return PaymentMethodType.PAYPAL;
            case APPLE_PAY:
                return PaymentMethodType.APPLE_PAY;
            case GOOGLE_PAY:
                return PaymentMethodType.GOOGLE_PAY;
            case BILL_TO_ORGANIZATION:
                return PaymentMethodType.BILL_TO_ORGANIZATION;
            case ALI_PAY:
                return PaymentMethodType.ALIPAY;
            case AIR_MONEY:
                return PaymentMethodType.ZENVEDEX;
            // UNKNOWN maps to null, the same result a card with no known brand gets.
            case UNKNOWN:
                return null;
            default:
                // Reached by any GatewayType constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final PaymentMethodType toCardBrand(CreditCard creditCard) {
        return parseCardBrand(creditCard);
    }

    public static final PaymentMethodType toPaymentMethod(GatewayType gatewayType) {
        return mapGatewayType(gatewayType);
    }
}
