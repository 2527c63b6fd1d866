/*
 * Keeps a fixed set of payment method definitions and a lookup from type code to definition built
 * from that set. The static block fills supportedTypes with 38 definition singletons, then stores
 * createTypesByCode inside a Lazy, so the map is built the first time getTypesByCode reads it.
 * Each key is a definition's getType().code, and the LinkedHashMap keeps the order in which the
 * set iterates.
 */
package paymentmethods;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;

import app.payments.lpm.a_2;
import app.payments.lpm.b0_2;
import app.payments.lpm.b1_2;
import app.payments.lpm.b2_2;
import app.payments.lpm.c_2;
import app.payments.lpm.d1_2;
import app.payments.lpm.e0_2;
import app.payments.lpm.e_2;
import app.payments.lpm.f1_2;
import app.payments.lpm.g_2;
import app.payments.lpm.h0_2;
import app.payments.lpm.h1_2;
import app.payments.lpm.i_2;
import app.payments.lpm.j0_2;
import app.payments.lpm.j1_2;
import app.payments.lpm.k_2;
import app.payments.lpm.l0_2;
import app.payments.lpm.l1_2;
import app.payments.lpm.m_2;
import app.payments.lpm.n0_2;
import app.payments.lpm.n1_2;
import app.payments.lpm.o;
import app.payments.lpm.p0_2;
import app.payments.lpm.p1_2;
import app.payments.lpm.q_2;
import app.payments.lpm.r0_2;
import app.payments.lpm.r1_2;
import app.payments.lpm.s_2;
import app.payments.lpm.t0_2;
import app.payments.lpm.t1_2;
import app.payments.lpm.u_2;
import app.payments.lpm.v1_2;
import app.payments.lpm.w_2;
import app.payments.lpm.x0_2;
import app.payments.lpm.x1_2;
import app.payments.lpm.MultibancoPaymentMethod;
import app.payments.lpm.WeChatPayPaymentMethod;
import app.payments.lpm.CashAppPayPaymentMethod;

public final class PaymentMethodRegistry {
/**
 * INSTANCE is created before the static block runs, which causes no problem because the
 * constructor reads no state.
 */
public static final PaymentMethodRegistry INSTANCE = new PaymentMethodRegistry();
private static final Set<PaymentMethodDefinition> supportedTypes;
private static final Lazy typesByCode;
public static final int MAX_TYPES;

private PaymentMethodRegistry() {
}

public final Map<String, PaymentMethodDefinition> getTypesByCode() {
// Reading the Lazy's value builds the map on the first call, and every later call gets that same
// map.
return (Map)typesByCode.getValue();
}

// Indexes the supported definitions by their type code, keeping set order.
private static final Map createTypesByCode() {
Iterable types = supportedTypes;
// collectionSizeOrDefault returns the set's size, or 10 if the iterable were not a collection, and
// that count drives the initial capacity chosen below.
int capacity = kotlin.collections.n0_2.e(CollectionsKt.collectionSizeOrDefault((Iterable)types, 10));
Map map = new LinkedHashMap(RangesKt.f((int)capacity, (int)16));
for (Object element : types) {
// If two definitions shared a code, the later put would replace the earlier value while the key
// kept its first position in the map.
map.put((Object)((PaymentMethodDefinition)element).getType().code, element);
}
return map;
}

static {
// supportedTypes must be assigned before createTypesByCode runs, because that method iterates over
// this field.
supportedTypes = SetsKt.h((Object[])new PaymentMethodDefinition[]{a_2.INSTANCE, c_2.INSTANCE, e_2.INSTANCE, g_2.INSTANCE, i_2.INSTANCE, k_2.INSTANCE, m_2.INSTANCE, o.INSTANCE, q_2.INSTANCE, s_2.INSTANCE, u_2.INSTANCE, w_2.INSTANCE, CashAppPayPaymentMethod.INSTANCE, b0_2.INSTANCE, e0_2.INSTANCE, h0_2.INSTANCE, j0_2.INSTANCE, l0_2.INSTANCE, n0_2.INSTANCE, p0_2.INSTANCE, r0_2.INSTANCE, t0_2.INSTANCE, x0_2.INSTANCE, MultibancoPaymentMethod.INSTANCE, b1_2.INSTANCE, d1_2.INSTANCE, f1_2.INSTANCE, h1_2.INSTANCE, j1_2.INSTANCE, l1_2.INSTANCE, n1_2.INSTANCE, p1_2.INSTANCE, r1_2.INSTANCE, t1_2.INSTANCE, v1_2.INSTANCE, x1_2.INSTANCE, WeChatPayPaymentMethod.INSTANCE, b2_2.INSTANCE});
// createTypesByCode is wrapped here, not called, so the map is built only when the Lazy's value is
// first read.
typesByCode = kotlin.d_2.b(() -> createTypesByCode());
MAX_TYPES = 8;
}
}
