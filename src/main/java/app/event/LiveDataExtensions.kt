package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, observer: (T) -> Unit) {
    // Null values emitted by the LiveData are dropped and never reach the observer.
    liveData.observe(this, Observer { t ->
        t?.let(observer)
    })
}


fun LifecycleOwner.observeNonNullLegacy(liveData: LiveData<Event?>, observer: (Any) -> Unit) {
    // Each event reaches the observer at most once; null events and null content are skipped.
    liveData.observe(this, EventObserver { t ->
        t?.let(observer)
    })
}

/**
 * The same for the typed event the KYC process view model posts: each event reaches the observer
 * at most once.
 */
@JvmName("observeNonNullTypedEvent")
fun <T> LifecycleOwner.observeNonNullLegacy(
    liveData: LiveData<com.calvania.calralia.shared.model.Event<T>>,
    observer: (T) -> Unit,
) {
    liveData.observe(this, Observer { t ->
        t?.getContentIfNotHandled()?.let(observer)
    })
}
