/*
 * Builds the navigation actions that leave the secure checkout screen: choose payment method,
 * order confirmation, web content, order completed, apply code and payment failed. Each static
 * factory wraps its arguments in a NavDirections object that keeps them in a private map. That
 * object turns them into a Bundle in getArguments and reports a fixed action id from ResourceIdsC.
 * Order confirmation carries no arguments, so it uses a plain ActionOnlyNavDirections. Equality
 * and hashing cover every argument plus the action id.
 */
package com.calralia.ui.checkout.securecheckout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.resources3.ResourceIdsC;

import com.calralia.common.io.model.CalraliaPaymentMethod;
import com.calralia.customcontent.domain.CustomContent;

import java.io.Serializable;
import java.util.HashMap;

public abstract class SecureCheckoutFragmentDirections {
  /**
   * operatorCountrySlug is not null-checked. All five values are stored even when they are false
   * or 0, so the destination always receives every key.
   */
  @NonNull
  public static ActionToChoosePaymentMethod actionToChoosePaymentMethod(boolean initGooglePay,
      boolean isFromRenewalDialog, String operatorCountrySlug, boolean isBillToOrganization,
      int simId) {
    return new ActionToChoosePaymentMethod(initGooglePay, isFromRenewalDialog, operatorCountrySlug, isBillToOrganization, simId);
  }

  /**
   * This action carries no arguments, so getArguments on the returned object yields an empty
   * bundle.
   */
  @NonNull
  public static NavDirections actionToOrderConfirmation() {
    return new ActionOnlyNavDirections(ResourceIdsC.action_to_order_confirmation);
  }

  /**
   * contentType must be non-null; the ActionToWebContent constructor throws
   * IllegalArgumentException otherwise.
   */
  @NonNull
  public static ActionToWebContent actionToWebContent(@NonNull CustomContent contentType) {
    return new ActionToWebContent(contentType);
  }

  @NonNull
  public static ActionToOrderCompleted actionToOrderCompleted(int orderId) {
    return new ActionToOrderCompleted(orderId);
  }

  /**
   * paymentMethod must be non-null; a null makes the ActionToApplyCode constructor throw
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionToApplyCode actionToApplyCode(int checkoutId,
      @NonNull CalraliaPaymentMethod paymentMethod) {
    return new ActionToApplyCode(checkoutId, paymentMethod);
  }

  /**
   * errorMessage may be null. The bundle then still holds the error_message key with a null value,
   * which PaymentFailedFragmentArgs.fromBundle accepts as present.
   */
  @NonNull
  public static ActionToPaymentFailed actionToPaymentFailed(String errorMessage) {
    return new ActionToPaymentFailed(errorMessage);
  }

  /**
   * The keys here are camelCase (initGooglePay, simId), unlike the snake_case keys of the other
   * actions. The receiving screen has to read exactly these names.
   */
  public static class ActionToChoosePaymentMethod implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToChoosePaymentMethod(boolean initGooglePay, boolean isFromRenewalDialog,
        String operatorCountrySlug, boolean isBillToOrganization, int simId) {
      // The constructor stores every key, so getArguments always writes all five and the getters
      // below never unbox null.
      this.arguments.put("initGooglePay", initGooglePay);
      this.arguments.put("isFromRenewalDialog", isFromRenewalDialog);
      this.arguments.put("operatorCountrySlug", operatorCountrySlug);
      this.arguments.put("isBillToOrganization", isBillToOrganization);
      this.arguments.put("simId", simId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("initGooglePay")) {
        boolean initGooglePay = (boolean) arguments.get("initGooglePay");
        __result.putBoolean("initGooglePay", initGooglePay);
      }
      if (arguments.containsKey("isFromRenewalDialog")) {
        boolean isFromRenewalDialog = (boolean) arguments.get("isFromRenewalDialog");
        __result.putBoolean("isFromRenewalDialog", isFromRenewalDialog);
      }
      if (arguments.containsKey("operatorCountrySlug")) {
        // putString accepts null, so a null slug is still written as a present key.
        String operatorCountrySlug = (String) arguments.get("operatorCountrySlug");
        __result.putString("operatorCountrySlug", operatorCountrySlug);
      }
      if (arguments.containsKey("isBillToOrganization")) {
        boolean isBillToOrganization = (boolean) arguments.get("isBillToOrganization");
        __result.putBoolean("isBillToOrganization", isBillToOrganization);
      }
      if (arguments.containsKey("simId")) {
        int simId = (int) arguments.get("simId");
        __result.putInt("simId", simId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed resource id that the navigation graph maps to this action's destination.
      return ResourceIdsC.action_to_choose_payment_method;
    }

    @SuppressWarnings("unchecked")
    public boolean isInitGooglePay() {
      return (boolean) arguments.get("initGooglePay");
    }

    @SuppressWarnings("unchecked")
    public boolean isFromRenewalDialog() {
      return (boolean) arguments.get("isFromRenewalDialog");
    }

    @SuppressWarnings("unchecked")
    public String getOperatorCountrySlug() {
      return (String) arguments.get("operatorCountrySlug");
    }

    @SuppressWarnings("unchecked")
    public boolean isBillToOrganization() {
      return (boolean) arguments.get("isBillToOrganization");
    }

    @SuppressWarnings("unchecked")
    public int getSimId() {
      return (int) arguments.get("simId");
    }

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint("RestrictedApi")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToChoosePaymentMethod that = (ActionToChoosePaymentMethod) object;
      if (arguments.containsKey("initGooglePay") != that.arguments.containsKey("initGooglePay")) {
        return false;
      }
      if (isInitGooglePay() != that.isInitGooglePay()) {
        return false;
      }
      if (arguments.containsKey("isFromRenewalDialog") != that.arguments.containsKey("isFromRenewalDialog")) {
        return false;
      }
      if (isFromRenewalDialog() != that.isFromRenewalDialog()) {
        return false;
      }
      if (arguments.containsKey("operatorCountrySlug") != that.arguments.containsKey("operatorCountrySlug")) {
        return false;
      }
      // Null-safe string comparison: two null slugs are equal, while null and non-null differ.
      if (getOperatorCountrySlug() != null ? !getOperatorCountrySlug().equals(that.getOperatorCountrySlug()) : that.getOperatorCountrySlug() != null) {
        return false;
      }
      if (arguments.containsKey("isBillToOrganization") != that.arguments.containsKey("isBillToOrganization")) {
        return false;
      }
      if (isBillToOrganization() != that.isBillToOrganization()) {
        return false;
      }
      if (arguments.containsKey("simId") != that.arguments.containsKey("simId")) {
        return false;
      }
      if (getSimId() != that.getSimId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public int hashCode() {
      // Example: initGooglePay true, the rest false, a null slug and simId 3. The hash goes 1, 32,
      // 992, 30752, 953312, then 29552675. The final value is 916132925 plus the action id,
      // wrapping on int overflow.
      int result = 1;
      result = 31 * result + (isInitGooglePay() ? 1 : 0);
      result = 31 * result + (isFromRenewalDialog() ? 1 : 0);
      result = 31 * result + (getOperatorCountrySlug() != null ? getOperatorCountrySlug().hashCode() : 0);
      result = 31 * result + (isBillToOrganization() ? 1 : 0);
      result = 31 * result + getSimId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToChoosePaymentMethod(actionId=" + getActionId() + "){" +
          "initGooglePay=" + isInitGooglePay() +
          ", isFromRenewalDialog=" + isFromRenewalDialog() +
          ", operatorCountrySlug=" + getOperatorCountrySlug() +
          ", isBillToOrganization=" + isBillToOrganization() +
          ", simId=" + getSimId() +
          "}";
    }
  }

  public static class ActionToWebContent implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToWebContent(@NonNull CustomContent contentType) {
      // The null check runs even though the parameter is annotated @NonNull, because the
      // annotation is not enforced at runtime.
      if (contentType == null) {
        throw new IllegalArgumentException("Argument \"content_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("content_type", contentType);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("content_type")) {
        CustomContent contentType = (CustomContent) arguments.get("content_type");
        // Chooses how to store contentType. It is stored as Parcelable if CustomContent implements
        // Parcelable, otherwise as Serializable. If neither applies, getArguments throws
        // UnsupportedOperationException. An enum type takes the Serializable branch, since every
        // Java enum is Serializable.
        if (Parcelable.class.isAssignableFrom(CustomContent.class) || contentType == null) {
          __result.putParcelable("content_type", (Parcelable) Parcelable.class.cast(contentType));
        } else if (Serializable.class.isAssignableFrom(CustomContent.class)) {
          __result.putSerializable("content_type", (Serializable) Serializable.class.cast(contentType));
        } else {
          throw new UnsupportedOperationException(CustomContent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ResourceIdsC.action_to_web_content;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CustomContent getContentType() {
      return (CustomContent) arguments.get("content_type");
    }

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint("RestrictedApi")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToWebContent that = (ActionToWebContent) object;
      if (arguments.containsKey("content_type") != that.arguments.containsKey("content_type")) {
        return false;
      }
      if (getContentType() != null ? !getContentType().equals(that.getContentType()) : that.getContentType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public int hashCode() {
      int result = 1;
      // The content type's own hashCode is combined with the action id, and a null contributes 0.
      result = 31 * result + (getContentType() != null ? getContentType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToWebContent(actionId=" + getActionId() + "){" +
          "contentType=" + getContentType() +
          "}";
    }
  }

  public static class ActionToOrderCompleted implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToOrderCompleted(int orderId) {
      // The id is boxed into the map and unboxed again by getArguments and getOrderId.
      this.arguments.put("order_id", orderId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("order_id")) {
        int orderId = (int) arguments.get("order_id");
        __result.putInt("order_id", orderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ResourceIdsC.action_to_order_completed;
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("order_id");
    }

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint("RestrictedApi")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToOrderCompleted that = (ActionToOrderCompleted) object;
      if (arguments.containsKey("order_id") != that.arguments.containsKey("order_id")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public int hashCode() {
      // Example: orderId 7 gives 31 * (31 + 7) = 1178, plus the action id.
      int result = 1;
      result = 31 * result + getOrderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToOrderCompleted(actionId=" + getActionId() + "){" +
          "orderId=" + getOrderId() +
          "}";
    }
  }

  public static class ActionToApplyCode implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToApplyCode(int checkoutId, @NonNull CalraliaPaymentMethod paymentMethod) {
      // checkout_id is stored before the null check. If paymentMethod is null the constructor
      // throws, so the partly filled object is never returned.
      this.arguments.put("checkout_id", checkoutId);
      if (paymentMethod == null) {
        throw new IllegalArgumentException("Argument \"payment_method\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_method", paymentMethod);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("checkout_id")) {
        int checkoutId = (int) arguments.get("checkout_id");
        __result.putInt("checkout_id", checkoutId);
      }
      if (arguments.containsKey("payment_method")) {
        CalraliaPaymentMethod paymentMethod = (CalraliaPaymentMethod) arguments.get("payment_method");
        // Uses the same Parcelable-then-Serializable choice as ActionToWebContent, here for
        // CalraliaPaymentMethod. A type implementing neither interface makes getArguments throw.
        if (Parcelable.class.isAssignableFrom(CalraliaPaymentMethod.class) || paymentMethod == null) {
          __result.putParcelable("payment_method", (Parcelable) Parcelable.class.cast(paymentMethod));
        } else if (Serializable.class.isAssignableFrom(CalraliaPaymentMethod.class)) {
          __result.putSerializable("payment_method", (Serializable) Serializable.class.cast(paymentMethod));
        } else {
          throw new UnsupportedOperationException(CalraliaPaymentMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ResourceIdsC.action_to_apply_code;
    }

    @SuppressWarnings("unchecked")
    public int getCheckoutId() {
      return (int) arguments.get("checkout_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CalraliaPaymentMethod getPaymentMethod() {
      return (CalraliaPaymentMethod) arguments.get("payment_method");
    }

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint("RestrictedApi")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToApplyCode that = (ActionToApplyCode) object;
      if (arguments.containsKey("checkout_id") != that.arguments.containsKey("checkout_id")) {
        return false;
      }
      if (getCheckoutId() != that.getCheckoutId()) {
        return false;
      }
      if (arguments.containsKey("payment_method") != that.arguments.containsKey("payment_method")) {
        return false;
      }
      // Equality of payment methods depends on CalraliaPaymentMethod's own equals.
      if (getPaymentMethod() != null ? !getPaymentMethod().equals(that.getPaymentMethod()) : that.getPaymentMethod() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public int hashCode() {
      int result = 1;
      result = 31 * result + getCheckoutId();
      result = 31 * result + (getPaymentMethod() != null ? getPaymentMethod().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToApplyCode(actionId=" + getActionId() + "){" +
          "checkoutId=" + getCheckoutId() +
          ", paymentMethod=" + getPaymentMethod() +
          "}";
    }
  }

  public static class ActionToPaymentFailed implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToPaymentFailed(String errorMessage) {
      // No null check here, so a null message is stored and later written to the Bundle under
      // error_message.
      this.arguments.put("error_message", errorMessage);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("error_message")) {
        String errorMessage = (String) arguments.get("error_message");
        __result.putString("error_message", errorMessage);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ResourceIdsC.action_to_payment_failed;
    }

    @SuppressWarnings("unchecked")
    public String getErrorMessage() {
      return (String) arguments.get("error_message");
    }

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint("RestrictedApi")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToPaymentFailed that = (ActionToPaymentFailed) object;
      if (arguments.containsKey("error_message") != that.arguments.containsKey("error_message")) {
        return false;
      }
      if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public int hashCode() {
      int result = 1;
      // A null message contributes 0, so the hash is 31 * 31 + action id = 961 + action id.
      result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToPaymentFailed(actionId=" + getActionId() + "){" +
          "errorMessage=" + getErrorMessage() +
          "}";
    }
  }
}
