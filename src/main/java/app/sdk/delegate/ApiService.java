/*
 * Combines 21 API interfaces into one type. cancelOrder and getOrderDetails come in two overloads
 * each, one from OrderListApi and one from OrdersApi.
 */
package app.sdk.delegate;

public interface ApiService extends UserAccountApi, AccountApi, PasswordApi, CountryApi, ForgotPasswordApi, ReferralApi, ProfileImageApi, PaymentApi, CardApi, OrderListApi, UserApi, OrdersApi, OrganisationApi, PromotionApi, ProfileApi, SessionApi, AuthApi, CheckoutApi, SimApi, EsimApi, SettingsApi {
}
