package app.navigation2;

/**
 * What ScreenStateProvider makes: a fresh instance from its no-argument constructor (written from that caller).
 */
public class PaymentType {
}
