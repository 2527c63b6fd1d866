/*
 * Declares the one hook through which a component injects a FirebaseMessagingService.
 */
package com.calralia.util.firebase;

public interface FirebaseMessagingService_GeneratedInjector {
  void injectFirebaseMessagingService(FirebaseMessagingService firebaseMessagingService);
}
