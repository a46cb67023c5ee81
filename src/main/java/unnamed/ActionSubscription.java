/*
 * Runs one Action when subscribed and reports how it ended: completion if it returns, an error if
 * it throws. No signal is sent once the Disposable passed to the observer has been disposed.
 */
package unnamed;

public final class ActionSubscription extends Flowable {

	final Action action;

	public ActionSubscription(Action action) {
		this.action = action;
	}

	@Override
	protected void subscribeActual(CompletableObserver s) {
		Disposable d = Disposables.empty();
		s.onSubscribe(d);
		try {
			action.run();
		} catch (Throwable e) {
			Exceptions.throwIfFatal(e);
			// After disposal the observer must get no more signals, so a non-fatal error goes to
			// the global ErrorHandler instead of being lost.
			if (!d.isDisposed()) {
				s.onError(e);
			} else {
				ErrorHandler.onError(e);
			}
			return;
		}
		if (!d.isDisposed()) {
			s.onComplete();
		}
	}
}
