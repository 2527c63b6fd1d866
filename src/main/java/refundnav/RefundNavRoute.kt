package refundnav

import app.navigation.NavRoute

/**
 * A destination of the refund flow's navigation.
 */
interface RefundNavRoute : NavRoute
