/*
 * Holds a native two-dimensional point through the handle cPtr, created as owner by the
 * no-argument constructor and released once by delete or finalize.
 */
package com.ixrerex.jvision.jvcardfindjava.swig;

public class MinPoint2d {
	public transient long cPtr;
	public transient boolean swigCMemOwn;

	public MinPoint2d(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		this.cPtr = cPtr;
	}

	public static long getCPtr(MinPoint2d obj) {
		// A null wrapper maps to handle 0, so native calls can receive null arguments.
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
				JVCardFindJavaJNI.delete_MinPoint2d(cPtr);
			}
			cPtr = 0;
		}
	}

	public MinPoint2d() {
		this(JVCardFindJavaJNI.new_MinPoint2d(), true);
	}

}
