/*
 * Wraps a native settings object on top of its DetectionInternalSettings base. The constructor
 * hands an upcast handle to the base and keeps its own handle in swigCPtr. The config accessors
 * pass swigCPtr to native getters and setters, and delete releases this class's handle before the
 * base's.
 */
package com.ixrerex.jvision.jvcardfindjava.swig;

public class DetectionInternalSettingsImpl extends DetectionInternalSettings {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public DetectionInternalSettingsImpl(long cPtr, boolean cMemoryOwn) {
		// The base always receives true for ownership of the upcast handle, whatever cMemoryOwn
		// says.
		super(JVCardFindJavaJNI.DetectionInternalSettingsImpl_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(DetectionInternalSettingsImpl obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public void finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				JVCardFindJavaJNI.delete_DetectionInternalSettingsImpl(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public void set_config(CardDetectorConfiguration value) {
		JVCardFindJavaJNI.DetectionInternalSettingsImpl__config_set(swigCPtr, this,
				CardDetectorConfiguration.getCPtr(value), value);
	}

	public CardDetectorConfiguration get_config() {
		long cPtr = JVCardFindJavaJNI.DetectionInternalSettingsImpl__config_get(swigCPtr, this);
		// A zero handle gives null; otherwise the wrapper is built with ownership false, so its
		// delete only zeroes the handle.
		return (cPtr == 0) ? null : new CardDetectorConfiguration(cPtr, false);
	}

	public DetectionInternalSettingsImpl(String _licenseData) {
		this(JVCardFindJavaJNI.new_DetectionInternalSettingsImpl(_licenseData), true);
	}

}
