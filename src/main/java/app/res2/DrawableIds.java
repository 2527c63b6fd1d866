/*
 * Holds one drawable resource id, copied from R.drawable when the class initializes.
 */
package app.res2;

import com.calvania.calralia.R;

public abstract class DrawableIds {
	public static int countdownCircle = R.drawable.countdown_circle;
}
