/*
 * Declares one suspend function that loads referral data for a ContentId.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.ContentId;

import kotlin.coroutines.Continuation;

public interface ReferralApi {
    Object getReferral(ContentId contentId, Continuation continuation);
}
