/*
 * Contract for a token store: fetch as an Observable, save as a Completable, and report its
 * RepositoryType.
 */
package biometric.token.factories;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

public interface BiometricTokenRepository {
    Observable fetchToken(String str);

    @NotNull
    RepositoryType getType();

    Completable saveToken(@NotNull String str, @NotNull String str2);
}
