/*
 * Declares account operations as Kotlin suspend functions seen from Java. Each takes a
 * Continuation last and returns either its result or the coroutine suspension marker as Object.
 * getPackageCategories also takes a RefreshPolicy, which is passed through to the implementation.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.PackageCategory;
import com.calralia.sdk.model.RecentlyVisitedAddRequest;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface AccountApi {
    Object addRecentlyVisited(RecentlyVisitedAddRequest recentlyVisitedAddRequest, Continuation continuation);

    Object clearRecentlyVisited(Continuation continuation);

    Object getAccount(Continuation continuation);

    Object getAccountBalance(Continuation continuation);

    Object getAccountInfo(Continuation continuation);

    Object getAccountSettings(Continuation continuation);

    Object getPackageCategories(PackageCategory packageCategory, RefreshPolicy refreshPolicy, Continuation continuation);

    Object setAccountName(String name, Continuation continuation);
}
