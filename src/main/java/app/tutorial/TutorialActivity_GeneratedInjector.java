// Implemented by the activity component to fill the tutorial's fields; Hilt_TutorialActivity casts to it.
package app.tutorial;

import com.calralia.tutorial.TutorialActivity;

public interface TutorialActivity_GeneratedInjector {
    void injectTutorialActivity(TutorialActivity tutorialActivity);
}
