package app.tutorial;

import com.calvania.calralia.R;

/**
 * Layout of one onboarding tutorial page, as its binding names it.
 */
public final class TutorialLayouts {

    public static final int itemTutorial = R.layout.item_tutorial;

    private TutorialLayouts() {
    }
}
