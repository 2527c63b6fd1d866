package app.fragment;

import android.content.Context;

import java.util.Set;

import dagger.hilt.EntryPoints;

import dagger.hilt.internal.Preconditions;

public abstract class FragmentGetContextFix {

    public interface DisabledFlags {
        Set<Boolean> getDisabledFlags();
    }

    /**
     * At most one flag may be bound; Preconditions.checkState guards this with the message shown.
     */
    public static boolean isContextFixDisabled(Context appContext) {
        Set<Boolean> all = EntryPoints.get(appContext, DisabledFlags.class).getDisabledFlags();
        Preconditions.checkState(all.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // Without a bound flag the fix counts as disabled.
        return all.isEmpty() || all.iterator().next().booleanValue();
    }
}
