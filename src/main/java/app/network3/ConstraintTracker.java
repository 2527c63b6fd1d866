/*
 * An interface for registering a WorkSpec together with the listener told about changes in its
 * constraint state.
 */
package app.network3;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.model.WorkSpec;

public interface ConstraintTracker {

  void track(
      final WorkSpec workSpec,
      final OnConstraintsStateChangedListener listener
  );
}
