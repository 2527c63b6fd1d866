package creditcardids;

import com.calvania.calralia.R;

/** Layout ids the card views inflate, from the app's R. */
public abstract class LayoutIds {
    public static int cvSupportedCardBrands = R.layout.cv_supported_card_brands;
}
