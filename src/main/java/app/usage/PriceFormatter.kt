package app.usage

import com.calralia.sdk.model.Price

// Wraps the amount, the currency and the dash in bold markers, then drops markers that ended up adjacent.
fun Price.highlightPrice(): String {
  // "****" appears where two bolded parts touch, e.g. "**$****5**" becomes "**$5**", merging them
  // into one bold run.
  return formatted
    .replace(amount, "**$amount**")
    .replace(currency.symbol, "**${currency.symbol}**")
    .replace("-", "**-**")
    .replace("****", "")
}
