package app.rx;

import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.UnknownLivenessChallengeException;

/**
 * poll can throw UnknownLivenessChallengeException, so implementations and callers must allow for
 * it.
 */
public interface SimpleQueue {

    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll() throws UnknownLivenessChallengeException;
}
