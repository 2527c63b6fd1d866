package app.fetch.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.cache.MissRequest;

public interface RequestHandler {
    /**
     * Suspend-style call: it either returns the result or the coroutine suspension marker and
     * later resumes through cont.
     */
    Object handle(final ConfiguredRaiser raiser, final MissRequest request,
                  final Continuation<? super Unit> cont);
}
