/*
 * Empty abstract class; it declares no members, methods or bindings.
 */
package com.calralia.ui.checkout.devicecompatibility;

abstract public class DeviceCompatibilityFragmentModule {
}
