// The out-of-stock sheet's e-mail opt-in label (written from app.evrerel.screen.OutOfStockScreen, its one reader).
package app.localization

fun Babel2.getEmailToggleLabel(): String = "Notify me by e-mail"
