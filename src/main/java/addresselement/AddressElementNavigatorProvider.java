/*
 * Supplies AddressElementNavigator objects through Factory: get builds a new navigator on every
 * call, while the provider itself is a single shared instance.
 */
package addresselement;

import com.stripe.android.paymentsheet.addresselement.AddressElementNavigator;

import inject.Factory;

public final class AddressElementNavigatorProvider implements Factory<AddressElementNavigator> {

/**
 * Holder is loaded only when getInstance first reads it, so INSTANCE is created on demand and the
 * JVM's class initialization makes that creation thread-safe.
 */
private static abstract class Holder {
static final AddressElementNavigatorProvider INSTANCE = new AddressElementNavigatorProvider();
}

@Override
public AddressElementNavigator get() {
return createNavigator();
}

public static AddressElementNavigatorProvider getInstance() {
return AddressElementNavigatorProvider.Holder.INSTANCE;
}

public static AddressElementNavigator createNavigator() {
return new AddressElementNavigator();
}
}
