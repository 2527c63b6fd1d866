/*
 * Hilt service-scoped component type that also carries the FirebaseMessagingService injector.
 */
package app.di;

import com.calralia.util.firebase.FirebaseMessagingService_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ServiceComponent;

public abstract class BaseDialogComponent implements ServiceComponent, FirebaseMessagingService_GeneratedInjector, GeneratedComponent {
}
