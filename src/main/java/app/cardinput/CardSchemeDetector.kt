/*
 * Wraps detectCardBrand in an object callable as (String) -> CardScheme; invoke passes the number
 * through unchanged.
 */
package app.cardinput

import app.card.CardScheme
import app.card.detectCardBrand

private object CardSchemeDetector : (String) -> CardScheme {
  override fun invoke(number: String): CardScheme {
    return detectScheme(number)
  }

  fun detectScheme(number: String) = detectCardBrand(number)
}
