/*
 * Holds five non-final static view resource ids taken from R, named firstResId through fifthResId.
 */
package app.resourceids2;

import com.calvania.calralia.R;

public abstract class QuaroBexViewIds {
    public static int firstResId = R.id.replaceTextView;
    public static int secondResId = R.id.quaroBexContainer;
    public static int thirdResId = R.id.overlayImageView;
    public static int fourthResId = R.id.vAlignment;
    public static int fifthResId = R.id.reminderEditText;
}
