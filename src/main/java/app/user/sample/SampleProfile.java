/*
 * Builds one fixed User when the class loads and returns that same instance from its getter. The
 * user carries a price, a referral and a ranking with a next-ranking entry. Each Price pairs a
 * decimal amount string with an integer one hundred times larger and a formatted string, all in
 * one currency.
 */
package app.user.sample;

import com.calralia.sdk.model.Currency;
import com.calralia.sdk.model.Image;
import com.calralia.sdk.model.NextRanking;
import com.calralia.sdk.model.Price;
import com.calralia.sdk.model.Ranking;
import com.calralia.sdk.model.Referral;
import com.calralia.sdk.model.User;

public abstract class SampleProfile {

    public static final User getSampleUser() {
        return sampleUser;
    }

    /**
     * The user is built in the static initializer, so it exists before the first getter call and
     * every caller shares it. In the next-ranking entry, the third price equals the first minus
     * the second: 200.00 − 150.00 = 50.00, and 20000 − 15000 = 5000.
     */
    private static final User sampleUser = new User(
            1, "John Doe",
            "John",
            "Doe",
            "john.doe@example.com",
            new Price(
                    "100.00",
                    10000,
                    "$100.00",
                    new Currency.Regular("USD", "$"),
                    null
            ),
            true,
            true,
            new Referral(
                    "REF123",
                    "http://example.com/referral",
                    true
            ),
            new Ranking(
                    1,
                    "Gold",
                    "GOLD",
                    "#FFD700",
                    "#FFA500",
                    new Image("http://example.com/images/gold.png"),
                    5.0,
                    new NextRanking(
                            "Platinum",
                            new Price(
                                    "200.00",
                                    20000,
                                    "$200.00",
                                    new Currency.Regular("USD", "$"),
                                    null
                            ),
                            new Price(
                                    "150.00",
                                    15000,
                                    "$150.00",
                                    new Currency.Regular("USD", "$"),
                                    null
                            ),
                            new Price(
                                    "50.00",
                                    5000,
                                    "$50.00",
                                    new Currency.Regular("USD", "$"),
                                    null
                            ),
                            null
                    )
            ),
            false
    );
}
