/*
 * Drives a native MRZ engine through the handle cPtr. A settings-based constructor creates an
 * engine this wrapper owns. InitializeSession comes in three overloads: each passes a reporter,
 * and the longer ones add helper callbacks and then session settings. ProcessImage sends an image
 * and a region, while ResetInternalReporter and TerminateSession are forwarded unchanged. Every
 * native call receives both the handle and the Java object.
 */
package com.ixrerex.jvision.jvmrzjava.swig;

import com.ixrerex.jvision.jvcorejava.swig.ImageSource;

public class MrzEngine {
	public transient long cPtr;
	public transient boolean swigCMemOwn;

	public MrzEngine(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		this.cPtr = cPtr;
	}

	public static long getCPtr(MrzEngine obj) {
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
				JVMrzJavaJNI.delete_MrzEngine(cPtr);
			}
			cPtr = 0;
		}
	}

	public void InitializeSession(StreamReporterInterface _sri, MrzEngineSessionHelpers _sessionHelperCallbacks,
			MrzEngineSessionSettings _sessionSettings) {
		// Each argument goes as its handle from getCPtr, 0 for null, next to its Java object.
		JVMrzJavaJNI.MrzEngine_InitializeSession__SWIG_0(cPtr, this, StreamReporterInterface.getCPtr(_sri), _sri,
				MrzEngineSessionHelpers.getCPtr(_sessionHelperCallbacks), _sessionHelperCallbacks,
				MrzEngineSessionSettings.getCPtr(_sessionSettings), _sessionSettings);
	}

	public void InitializeSession(StreamReporterInterface _sri, MrzEngineSessionHelpers _sessionHelperCallbacks) {
		JVMrzJavaJNI.MrzEngine_InitializeSession__SWIG_1(cPtr, this, StreamReporterInterface.getCPtr(_sri), _sri,
				MrzEngineSessionHelpers.getCPtr(_sessionHelperCallbacks), _sessionHelperCallbacks);
	}

	public void InitializeSession(StreamReporterInterface _sri) {
		JVMrzJavaJNI.MrzEngine_InitializeSession__SWIG_2(cPtr, this, StreamReporterInterface.getCPtr(_sri), _sri);
	}

	public MrzEngine(MrzEngineInternalSettings mrzInternalSettings) {
		// The settings handle is read before the engine exists, and passing true makes this
		// wrapper responsible for releasing the engine in delete or finalize.
		this(JVMrzJavaJNI.new_MrzEngine(MrzEngineInternalSettings.getCPtr(mrzInternalSettings), mrzInternalSettings),
				true);
	}

	public void ProcessImage(ImageSource _decodedImage, MrzRect _roi) {
		JVMrzJavaJNI.MrzEngine_ProcessImage(cPtr, this, ImageSource.getCPtr(_decodedImage), _decodedImage,
				MrzRect.getCPtr(_roi), _roi);
	}

	public void ResetInternalReporter() {
		JVMrzJavaJNI.MrzEngine_ResetInternalReporter(cPtr, this);
	}

	public void TerminateSession() {
		JVMrzJavaJNI.MrzEngine_TerminateSession(cPtr, this);
	}

}
