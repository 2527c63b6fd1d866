package formatting

import com.calralia.sdk.model.Price
import com.calralia.sdk.model.User

// Written from its caller (ApplyCodeViewModel, which shows its amount): the account's balance.
fun formatBalance(user: User): Price = user.zenvedex
