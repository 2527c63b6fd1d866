/*
 * Defines a component with a single getter for an r_2 instance and a nested builder interface
 * whose build returns the component.
 */
package app.paymentsheet.di;

public interface AddressElementComponent {

    com.stripe.android.paymentsheet.addresselement.r_2 getAddressElementScreen();

    interface AddressElementComponentBuilder {
        AddressElementComponent build();
    }
}
