/*
 * Declares order listing, order details and cancellation by order id as suspend functions. The
 * nested helper lets callers leave out any of the four filter arguments of getOrders: each flagged
 * one becomes null before the call is forwarded.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.OrderIdRequest;
import com.calralia.sdk.model.OrderStatusFilter;
import com.calralia.sdk.model.TransactionType;

import kotlin.coroutines.Continuation;

public interface OrderListApi {

    // Fills in Kotlin default arguments for the parameters flagged in the mask.
    abstract class OrderServiceRequest {
        /**
         * Bits 1, 2, 4 and 8 null cursor, query, orderStatusFilter and transactionType, in that
         * order. For example, mask 5 sends getOrders(null, query, null, transactionType, c), and
         * mask 15 sends all four as null. A non-null superCall throws before any of this.
         */
        public static Object getOrders$default(OrderListApi orderListApi, String cursor, String query, OrderStatusFilter orderStatusFilter, TransactionType transactionType, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrders");
            }
            if ((mask & 1) != 0) {
                cursor = null;
            }
            if ((mask & 2) != 0) {
                query = null;
            }
            if ((mask & 4) != 0) {
                orderStatusFilter = null;
            }
            if ((mask & 8) != 0) {
                transactionType = null;
            }
            return orderListApi.getOrders(cursor, query, orderStatusFilter, transactionType, continuation);
        }
    }

    Object cancelOrder(OrderIdRequest orderIdRequest, Continuation continuation);

    Object getOrderDetails(OrderIdRequest orderIdRequest, Continuation continuation);

    Object getOrders(String cursor, String query, OrderStatusFilter orderStatusFilter, TransactionType transactionType, Continuation continuation);
}
