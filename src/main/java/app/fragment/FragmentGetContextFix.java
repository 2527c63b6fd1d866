package app.fragment;

import android.content.Context;

import java.util.Set;

import qi0.b_2;

import yi0.c_2;

public abstract class FragmentGetContextFix {

    public interface DisabledFlags {
        Set<Boolean> getDisabledFlags();
    }

    /**
     * At most one flag may be bound; c_2.d guards this with the message shown.
     */
    public static boolean isContextFixDisabled(Context appContext) {
        Set<Boolean> all = ((DisabledFlags) b_2.a(appContext, DisabledFlags.class)).getDisabledFlags();
        c_2.d(all.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // Without a bound flag the fix counts as disabled.
        return all.isEmpty() || all.iterator().next().booleanValue();
    }
}
