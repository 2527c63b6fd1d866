/*
 * Serializes signals that may arrive from several threads onto one downstream
 * SerializingObservable. A caller that finds no emission in progress emits directly. Other callers
 * queue their signal in a NotificationBuffer, and the emitting caller drains that queue before
 * releasing. Once done is set, completion and error are terminal and later signals are dropped; a
 * late error goes to RxHooks. subscribeActual hands the observer to downstream.d.
 */
package app.rx2;

import rx.emitter.ObservableObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import notification.NotificationBuffer;
import notification.Notifications;

import rxhooks.RxHooks;

final class SerializedSubscriber extends SerializingObservable implements NotificationBuffer.SerializingSink {
	final SerializingObservable downstream;

	/**
	 * Guarded by this object's lock; true while one caller owns delivery to downstream.
	 */
	boolean emitting;
	NotificationBuffer queue;
	/**
	 * volatile so it can be read without the lock for a quick exit; it is rechecked inside the
	 * lock before acting.
	 */
	volatile boolean done;

	SerializedSubscriber(SerializingObservable downstream) {
		this.downstream = downstream;
	}

	@Override
	protected void subscribeActual(ObservableObserver observer) {
		downstream.d(observer);
	}

	@Override
	public void onComplete() {
		if (done) {
			return;
		}
		synchronized (this) {
			if (done) {
				return;
			}
			done = true;
			// Another caller is emitting, so completion is queued for it to deliver; done is
			// already set, so nothing more is accepted.
			if (emitting) {
				NotificationBuffer q = queue;
				if (q == null) {
					q = new NotificationBuffer(4);
					queue = q;
				}
				q.add(Notifications.complete());
				return;
			}

			emitting = true;
		}

		downstream.onComplete();
	}

	@Override
	public void onSubscribe(Disposable d) {
		// Stays true only if done was already set; in that case d is disposed below instead of
		// being forwarded.
		boolean skipDrain = true;
		if (!done) {
			synchronized (this) {
				if (!done) {
					if (emitting) {
						NotificationBuffer q = queue;
						if (q == null) {
							q = new NotificationBuffer(4);
							queue = q;
						}
						q.add(Notifications.disposable(d));
						return;
					}
					emitting = true;
					skipDrain = false;
				}
			}
		}

		if (skipDrain) {
			d.dispose();
			return;
		}

		downstream.onSubscribe(d);
		// Delivers anything other callers queued while this call was emitting.
		drainLoop();
	}

	@Override
	public void onNext(Object t) {
		if (done) {
			return;
		}
		synchronized (this) {
			if (done) {
				return;
			}
			if (emitting) {
				NotificationBuffer q = queue;
				if (q == null) {
					q = new NotificationBuffer(4);
					queue = q;
				}
				q.add(Notifications.next(t));
				return;
			}
			emitting = true;
		}

		downstream.onNext(t);
		drainLoop();
	}

	/**
	 * Loops until no queue remains: each pass swaps the queue out under the lock and replays it
	 * outside the lock through this object's test. emitting is cleared only when the queue is
	 * null, so only one caller delivers at a time.
	 */
	void drainLoop() {
		for (;;) {
			NotificationBuffer q;
			synchronized (this) {
				q = queue;
				if (q == null) {
					emitting = false;
					return;
				}
				queue = null;
			}

			q.forEachWhile(this);
		}
	}

	@Override
	public void onError(Throwable throwable) {
		if (done) {
			RxHooks.onError(throwable);
			return;
		}

		boolean skipDraining = true;
		synchronized (this) {
			if (done) {
				// do nothing
			} else {
				done = true;
				if (emitting) {
					NotificationBuffer q = queue;
					if (q == null) {
						q = new NotificationBuffer(4);
						queue = q;
					}
					q.setFirst(Notifications.error(throwable));
					return;
				} else {
					skipDraining = false;
					emitting = true;
				}
			}
		}

		// True when done was already set; such an error is reported to RxHooks instead of
		// downstream.
		if (skipDraining) {
			RxHooks.onError(throwable);
			return;
		}

		// No drain follows, because done is now set and every later signal returns before
		// queueing.
		downstream.onError(throwable);
	}

	@Override
	public boolean test(Object o) {
		// Delivers one queued item to downstream through Notifications.acceptFull and returns its
		// result to the buffer's forEachWhile.
		return Notifications.acceptFull(o, downstream);
	}
}
