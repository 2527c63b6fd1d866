package app.tutorial;

import com.calvania.calralia.R;

/**
 * Views of one onboarding tutorial page, as its binding looks them up.
 */
public final class TutorialViewIds {

    public static final int icon = R.id.icon;
    public static final int titleText = R.id.titleText;

    private TutorialViewIds() {
    }
}
