package window

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable

/**
 * Returns an [Observable] that streams [WindowLayoutInfo] for the given [Activity].
 */
fun WindowInfoTracker.observeWindowLayoutForActivity(activity: Activity): Observable<WindowLayoutInfo> {
  // This wraps the windowLayoutInfo flow for this activity as an Observable.
  return windowLayoutInfo(activity).asObservable()
}

/**
 * Returns an [Observable] that streams [WindowLayoutInfo] for the given [Context].
 */
fun WindowInfoTracker.observeWindowLayoutForContext(context: Context): Observable<WindowLayoutInfo> {
  // This is the Context variant, for callers that have no Activity.
  return windowLayoutInfo(context).asObservable()
}
