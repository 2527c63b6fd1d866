package app.util;

import kotlin.coroutines.Continuation;

/**
 * Suspend operations that load by key, refresh and sync stored data.
 */
public interface StorageRepository {
    Object loadItem(String key, Continuation continuation);

    Object refresh(Continuation continuation);

    Object sync(Continuation continuation);
}
