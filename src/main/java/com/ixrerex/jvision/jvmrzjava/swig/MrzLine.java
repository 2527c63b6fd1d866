/*
 * Wraps a native MRZ line whose only exposed data is a point vector, read and written through the
 * handle cPtr.
 */
package com.ixrerex.jvision.jvmrzjava.swig;

public class MrzLine {
	public transient long cPtr;
	public transient boolean swigCMemOwn;

	public MrzLine(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		this.cPtr = cPtr;
	}

	public static long getCPtr(MrzLine obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}

	@Override
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (cPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				JVMrzJavaJNI.delete_MrzLine(cPtr);
			}
			cPtr = 0;
		}
	}

	public void setPoints(MrzPointVector value) {
		JVMrzJavaJNI.MrzLine_setPoints(cPtr, this, MrzPointVector.getCPtr(value), value);
	}

	public MrzPointVector getPoints() {
		// Each call makes a new wrapper around the handle from the native getter, passing false
		// for ownership, and unlike get_config it does not check for a zero handle.
		return new MrzPointVector(JVMrzJavaJNI.MrzLine_getPoints(cPtr, this), false);
	}

	public MrzLine() {
		this(JVMrzJavaJNI.new_MrzLine(), true);
	}

}
