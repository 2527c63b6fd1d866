package navigation;

import com.calvania.calralia.R;

/**
 * Written from its caller (AddNewCardFragmentDirections): the navigation action to the add-card
 * screen.
 */
public abstract class NavigationIds {
    public static int actionToAddNewCard = R.id.action_to_add_new_card;
}
