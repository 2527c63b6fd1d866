/*
 * Converts the checkout API's CalraliaPaymentMethod into the ecommerce PaymentMethodType. The
 * public toPaymentMethod simply forwards to a private switch, which assigns one type per case and
 * returns it. Card brands, wallets and special values such as freemium and bill-to-organization
 * each keep a dedicated type.
 */
package com.calralia.checkout.presentation;

import com.calralia.common.io.model.CalraliaPaymentMethod;

import kotlin.NoWhenBranchMatchedException;

import app.ecommerce.PaymentMethodType;

public abstract class PaymentMethodMapperKt {
   /**
    * A null argument throws NullPointerException, because a Java switch on a null enum fails
    * before any case is checked.
    */
   public static final PaymentMethodType toPaymentMethod(CalraliaPaymentMethod paymentMethod) {
      return mapPaymentMethod(paymentMethod);
   }

   /**
    * Maps each CalraliaPaymentMethod to a PaymentMethodType one to one, except two values that share
    * UNKNOWN.
    */
   private static final PaymentMethodType mapPaymentMethod(CalraliaPaymentMethod paymentMethod) {
      PaymentMethodType type;
      switch (paymentMethod) {
         case zenvedex:
            type = PaymentMethodType.ZENVEDEX;
            break;
         case googlePay:
            type = PaymentMethodType.GOOGLE_PAY;
            break;
         case applePay:
            type = PaymentMethodType.APPLE_PAY;
            break;
         case paypal:
            type = PaymentMethodType.PAYPAL;
            break;
         case visa:
            type = PaymentMethodType.VISA;
            break;
         case mastercard:
            type = PaymentMethodType.MASTERCARD;
            break;
         case amex:
            type = PaymentMethodType.AMEX;
            break;
         case discover:
            type = PaymentMethodType.DISCOVER;
            break;
         case dinersClub:
            type = PaymentMethodType.DINERS_CLUB;
            break;
         case jcb:
            type = PaymentMethodType.JCB;
            break;
         case unionPay:
            type = PaymentMethodType.UNIONPAY;
            break;
         case aliPay:
            type = PaymentMethodType.ALIPAY;
            break;
         case billToOrganization:
            type = PaymentMethodType.BILL_TO_ORGANIZATION;
            break;
         case freemium:
            type = PaymentMethodType.FREEMIUM;
            break;
         case unknown:
         // Example: noPaymentSeclected falls through to the shared branch and gives UNKNOWN, the
         // same result as unknown.
         case noPaymentSeclected:
            type = PaymentMethodType.UNKNOWN;
            break;
         default:
            // Reached only by a constant not listed above; it throws rather than returning a
            // default type.
            throw new NoWhenBranchMatchedException();
      }

      return type;
   }
}
