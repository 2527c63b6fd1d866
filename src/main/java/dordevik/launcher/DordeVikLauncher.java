/*
 * Contract for creating a session from a sheet configuration, or from a configuration plus a
 * string. Each method takes a trailing Continuation and returns a nullable Object, which is how
 * Kotlin suspend functions appear from Java.
 */
package dordevik.launcher;

import com.stripe.android.financialconnections.FinancialConnectionsSheetConfiguration;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DordeVikLauncher {
    @Nullable
    Object createSession(@NotNull FinancialConnectionsSheetConfiguration dordeVikSheetConfiguration, @NotNull Continuation continuation);

    @Nullable
    Object createSessionForCustomer(@NotNull FinancialConnectionsSheetConfiguration dordeVikSheetConfiguration, @NotNull String str, @NotNull Continuation continuation);
}
