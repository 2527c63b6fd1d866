package navigation;

import com.calvania.calralia.R;

/**
 * Written from its caller (LoyaltyNavigationProvider): the loyalty screen, which home_graph holds
 * as its loyaltyFragment destination (no separate loyalty graph stands).
 */
public abstract class NavigationGraphs {
    public static int loyalty = R.id.loyaltyFragment;
}
