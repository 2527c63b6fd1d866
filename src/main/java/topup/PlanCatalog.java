/*
 * Builds the starting TopUpUiState once, when the class is initialized. A fixed list of plan
 * groups is wrapped as loaded content inside a call guard. A ResourceException instead becomes an
 * empty or a failure state, and any other error is rethrown. A second state with its loading flag
 * set is built next to it, and getInitialState returns the shared initial instance.
 */
package topup;

import app.fetch.flow.ConfiguredRaiser;
import app.fetch.flow.FetchState;

import dispatch.CardsDispatcher;

import com.calralia.trek.components.ZentaLixUI;

import app.functional.ErrorWrapper;

import guard.CallGuard;
import guard.ErrorMapper;
import guard.ResourceException;

import java.util.List;

import kotlin.collections.CollectionsKt;

import result.ApiError;
import result.ApiNoContent;

public abstract class PlanCatalog {
    private static final TopUpUiState initialState;
    private static final TopUpUiState loadingState;

    static {
        try {
            CardsDispatcher dispatcher = CardsDispatcher.INSTANCE;
            // The guard is closed on each of the three exit paths below: after success, before
            // mapping a ResourceException, and before rethrowing any other error.
            CallGuard guard = new CallGuard(false);
            FetchState state;
            try {
                new ConfiguredRaiser(guard, dispatcher);
                // There are three groups keyed by duration. The 7-day and 15-day groups hold one
                // option each, and the 30-day group holds six. The first of those six passes true
                // and a different trailing integer where the others pass false.
                List plans = CollectionsKt.listOf(new TopUpUiState.TopUpData[]{new TopUpUiState.TopUpData(TopUpUiState.Duration2.constructorImpl("7 days"),
                        CollectionsKt.listOf(new ZentaLixUI(0, "1 GB", null, null, "$4.50", null, null, "USD", false, null,
                        null, null, null, false, false, null, false, null, null, null, null, null, null, null, null,
                        33554285, null)), null),
                        new TopUpUiState.TopUpData(TopUpUiState.Duration2.constructorImpl("15 days"),
                        CollectionsKt.listOf(new ZentaLixUI(0, "2 GB", null, null, "$7.50", null, null, "USD", false, null,
                        null, null, null, false, false, null, false, null, null, null, null, null, null, null, null,
                        33554285, null)), null),
                        new TopUpUiState.TopUpData(TopUpUiState.Duration2.constructorImpl("30 days"),
                        CollectionsKt.listOf(new ZentaLixUI[]{new ZentaLixUI(0, "20 GB", null, null, "$10.00", null,
                        null, "USD", false, null, null, null, null, false, true, null, false, null, null, null, null,
                        null, null, null, null, 33537901, null),
                        new ZentaLixUI(0, "30 GB", null, null, "$14.00", null, null, "USD", false, null, null, null,
                        null, false, false, null, false, null, null, null, null, null, null, null, null, 33554285, null),
                        new ZentaLixUI(0, "40 GB", null, null, "$23.00", null, null, "USD", false, null, null, null,
                        null, false, false, null, false, null, null, null, null, null, null, null, null, 33554285, null),
                        new ZentaLixUI(0, "50 GB", null, null, "$36.00", null, null, "USD", false, null, null, null,
                        null, false, false, null, false, null, null, null, null, null, null, null, null, 33554285, null),
                        new ZentaLixUI(0, "60 GB", null, null, "$36.00", null, null, "USD", false, null, null, null,
                        null, false, false, null, false, null, null, null, null, null, null, null, null, 33554285, null),
                        new ZentaLixUI(0, "70 GB", null, null, "$36.00", null, null, "USD", false, null, null, null,
                        null, false, false, null, false, null, null, null, null, null, null, null, null, 33554285, null)}),
                        null)});
                state = new FetchState.Content2(plans);
                guard.close();
            } catch (ResourceException exception) {
                guard.close();
                // The mapper pulls the error out of the exception and the guard. ApiNoContent maps
                // to the Empty singleton, and any other ApiError maps to a Failure carrying it.
                ApiError error = (ApiError) ErrorMapper.extract(exception, guard);
                state = error instanceof ApiNoContent ? FetchState.Empty.INSTANCE : new FetchState.Failure(error);
            } catch (Throwable throwable) {
                guard.close();
                // Other throwables skip state building entirely, and the wrapped error goes on to
                // the outer catch.
                throw ErrorWrapper.wrap(throwable);
            }
            // Reached only after a state has been assigned, either on success or from a mapped
            // ResourceException.
            initialState = new TopUpUiState(false, state, true);
            loadingState = new TopUpUiState(true, null, false, 6, null);
        } catch (Throwable thrown) {
            // Any failure escapes the static initializer, and the JVM reports it as
            // ExceptionInInitializerError unless it is an Error. The class then stays unusable,
            // and later accesses fail with NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    public static final TopUpUiState getInitialState() {
        return initialState;
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged, checked or not,
     * without the caller needing a throws clause. The RuntimeException return type only lets
     * callers put throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
