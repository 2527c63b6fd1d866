/*
 * Declares suspend functions to read the profile and to apply a voucher code with parameters.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.VoucherParams;

import kotlin.coroutines.Continuation;

public interface ProfileApi {
    Object applyVoucher(String code, VoucherParams voucherParams, Continuation continuation);

    Object getProfile(Continuation continuation);
}
