/*
 * Declares user settings, preferences, profile and status calls as suspend functions. getUserInfo
 * is the only one that takes a RefreshPolicy, and currency and language are set from plain
 * Strings.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.FetchRequest;
import com.calralia.sdk.model.UserSettingsParams;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface UserApi {
    Object deleteUserSettings(Continuation continuation);

    Object fetchUser(FetchRequest fetchRequest, Continuation continuation);

    Object getUserDetails(Continuation continuation);

    Object getUserInfo(RefreshPolicy refreshPolicy, Continuation continuation);

    Object getUserPreferences(Continuation continuation);

    Object getUserProfile(Continuation continuation);

    Object getUserSession(Continuation continuation);

    Object getUserStatus(Continuation continuation);

    Object getUserSummary(Continuation continuation);

    Object setUserCurrency(String currency, Continuation continuation);

    Object setUserLanguage(String language, Continuation continuation);

    Object updateUserSettings(UserSettingsParams userSettingsParams, Continuation continuation);

    /**
     * tags is a raw List, so its element type is not checked at compile time.
     */
    Object updateUserTags(List tags, Continuation continuation);
}
