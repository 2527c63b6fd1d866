package kycresources;

import com.calvania.calralia.R;

/**
 * Layout resource ids of the KYC screens; written from its caller (CvIdentityCard).
 */
public abstract class LayoutIds {
    public static int cvIdentityCard = R.layout.cv_identity_card;
}
