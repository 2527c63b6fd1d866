/*
 * Shares a BehaviorSubject that starts at Idle and replays the latest ResultState.
 */
package state

import result.ResultState
import io.reactivex.rxjava3.subjects.BehaviorSubject

class StateHolder {
    val subject: BehaviorSubject<ResultState> = BehaviorSubject.createDefault(ResultState.Idle)
}
