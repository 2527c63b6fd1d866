package app.autorenewal.choose

import app.fetch.flow.FetchState
import com.calralia.sdk.model.CreditCard

/** The choose-card sheet's state, written from its view model and screen: the user's saved cards as fetched. */
data class CardState(val paymentMethodDomain: FetchState<List<CreditCard>>)
