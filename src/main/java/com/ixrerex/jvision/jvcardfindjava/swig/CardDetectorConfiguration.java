/*
 * Holds a native card detector configuration through the raw handle cPtr, which the no-argument
 * constructor obtains as owner and which delete or finalize releases.
 */
package com.ixrerex.jvision.jvcardfindjava.swig;

public class CardDetectorConfiguration {
	public transient long cPtr;
	public transient boolean swigCMemOwn;

	public CardDetectorConfiguration(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		this.cPtr = cPtr;
	}

	public static long getCPtr(CardDetectorConfiguration obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}

	@Override
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (cPtr != 0) {
			if (swigCMemOwn) {
				// The flag is cleared before the native call, so a second delete, for example from
				// finalize, cannot reach the native delete again.
				swigCMemOwn = false;
				JVCardFindJavaJNI.delete_CardDetectorConfiguration(cPtr);
			}
			cPtr = 0;
		}
	}

	public CardDetectorConfiguration() {
		this(JVCardFindJavaJNI.new_CardDetectorConfiguration(), true);
	}

}
