package checkout2

import app.fetch.flow.FetchState
import com.calralia.sdk.model.CreditCard

/** The saved cards that [CheckoutViewModel3] loads (written from it). */
data class CheckoutState2(val cards: FetchState<List<CreditCard>>)
