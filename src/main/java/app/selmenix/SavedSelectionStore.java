/*
 * Declares suspending writes of a payment selection, either as a SelectionRequest or as a
 * SavedSelection with a sync flag; the second resumes with a Boolean.
 */
package app.selmenix;

import com.stripe.android.paymentsheet.model.SavedSelection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SavedSelectionStore {

    Object saveSelection(final SelectionRequest selection,
                         final Continuation<? super Unit> cont);

    Object setSelection(final SavedSelection selection, final boolean sync,
                        final Continuation<? super Boolean> $completion);
}
