/*
 * Declares package order operations as suspend functions; 15 of its 25 methods are keyed by a
 * PackageRequest, and all of them finish with a Continuation that receives the result. Four
 * methods also take a RefreshPolicy, and getOrdersPage pages with two ints. cancelOrder and
 * getOrderDetails share names with OrderListApi but take a PackageRequest instead. ApiService
 * therefore carries both overloads, and a Java call picks one by argument type.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.InputType;
import com.calralia.sdk.model.ListFilter;
import com.calralia.sdk.model.OperatorIdRequest;
import com.calralia.sdk.model.PackageIdRequest;
import com.calralia.sdk.model.PackageRequest;
import com.calralia.sdk.model.RenameSimRequest;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface OrdersApi {
    Object assignPackage(PackageRequest packageRequest, PackageIdRequest packageIdRequest, Continuation continuation);

    Object cancelOrder(PackageRequest packageRequest, Continuation continuation);

    Object cancelPurchase(PackageRequest packageRequest, Continuation continuation);

    Object confirmOrder(PackageRequest packageRequest, Continuation continuation);

    Object createOrder(PackageRequest packageRequest, Continuation continuation);

    Object getCurrentOrders(RefreshPolicy refreshPolicy, Continuation continuation);

    Object getFilteredOrders(ListFilter listFilter, Continuation continuation);

    Object getLatestOrders(Continuation continuation);

    Object getOperatorInfo(OperatorIdRequest operatorIdRequest, Continuation continuation);

    Object getOperatorPackages(OperatorIdRequest operatorIdRequest, Continuation continuation);

    Object getOrderDetails(PackageRequest packageRequest, Continuation continuation);

    Object getOrderSummary(Continuation continuation);

    /**
     * page and pageSize are plain ints with no defaults or checks here. What counts as the first
     * page or a valid size is left to the implementation.
     */
    Object getOrdersPage(int page, int pageSize, RefreshPolicy refreshPolicy, Continuation continuation);

    Object getPackageDetails(PackageIdRequest packageIdRequest, Continuation continuation);

    Object getPackageStatus(PackageIdRequest packageIdRequest, Continuation continuation);

    /**
     * getPackagesByFilter and getFilteredOrders both take a ListFilter, but only this one also
     * takes a RefreshPolicy.
     */
    Object getPackagesByFilter(ListFilter listFilter, RefreshPolicy refreshPolicy, Continuation continuation);

    Object prepareOrder(PackageRequest packageRequest, Continuation continuation);

    Object refreshOrder(PackageRequest packageRequest, RefreshPolicy refreshPolicy, Continuation continuation);

    Object releaseOrder(PackageRequest packageRequest, Continuation continuation);

    Object renameSim(PackageRequest packageRequest, RenameSimRequest renameSimRequest, Continuation continuation);

    Object reserveOrder(PackageRequest packageRequest, Continuation continuation);

    /**
     * enabled is a primitive boolean, so callers cannot pass null and must state the wanted value.
     */
    Object setAutoRenew(PackageRequest packageRequest, boolean enabled, Continuation continuation);

    Object submitOrder(PackageRequest packageRequest, Continuation continuation);

    Object updateInput(PackageRequest packageRequest, InputType inputType, Continuation continuation);

    Object validateOrder(PackageRequest packageRequest, Continuation continuation);
}
