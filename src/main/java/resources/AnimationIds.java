package resources;

import com.calvania.calralia.R;

/**
 * Lottie animations of the identity card's verification states; written from its caller
 * (CvIdentityCard), over the animations the older card plays for the same states.
 */
public abstract class AnimationIds {
    public static int rejected = R.raw.anim_ekyc_rejected;
    public static int pending = R.raw.anim_ekyc_verified;
}
