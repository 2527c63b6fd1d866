/*
 * Supplies five payment use cases for checkout. The return type, not the getter name, says which
 * use case each getter yields; for example, getEventProvider returns GatewayListUseCase.
 */
package app.currency.selection;

import app.payment2.CreateCheckoutUseCase;
import app.payment2.GatewayListUseCase;
import app.payment2.GetAppliableAirmoneysUseCase;
import app.payment2.GetCheckoutWithPromotionUseCase;
import app.payment2.RemovePromotionsForCheckoutUseCase;

public interface CheckoutDependencies {

    GetCheckoutWithPromotionUseCase getRenderProvider();

    RemovePromotionsForCheckoutUseCase getDataProvider();

    GatewayListUseCase getEventProvider();

    CreateCheckoutUseCase getConfigProvider();

    GetAppliableAirmoneysUseCase getCacheProvider();
}
