/*
 * Maps one untyped value to another and may throw UnknownLivenessChallengeException, which is
 * checked, so callers must handle or declare it.
 */
package app.function;

import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.UnknownLivenessChallengeException;

public interface ChallengeMapper {
    Object apply(Object value) throws UnknownLivenessChallengeException;
}
