/*
 * Runs the callable once per subscription and reports its outcome to that observer. It also
 * implements Callable, so the value can be pulled directly without subscribing.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ObservableFromCallable<T> extends Observable2<T> implements Callable<T>{

	final Callable<? extends T> callable;
	
	public ObservableFromCallable(Callable<? extends T> callable) {
		this.callable = callable;
	}

	@Override
	protected void subscribeActual(Observer2<? super T> observer) {
		Disposable d = Disposables.create();
		observer.onSubscribe(d);
		// Disposing inside onSubscribe stops the callable from running at all.
		if(d.isDisposed()) {
			return;
		}
		
		T value;
		try {
			value = callable.call();
		}
		catch(Throwable e) {
			// Fatal errors are rethrown. Other errors go to the observer, or to ErrorHandler once
			// it has disposed, so they are never silently lost.
			Exceptions.throwIfFatal(e);
			if(!d.isDisposed()) {
				observer.onError(e);
			}
			else {
				ErrorHandler.handle(e);
			}
			return;
		}
		
		// A disposal during the call drops the computed value without any signal.
		if(d.isDisposed()) {
			return;
		}
		// A null result completes empty; otherwise the value is delivered through onNext, then completes.
		if(value == null) {	
			observer.onComplete();
		}
		else {
			observer.onNext(value);
			observer.onComplete();
		}
	}

	@Override
	public T call() throws Exception {
		// Each direct call runs the callable again and throws its exceptions unchanged.
		return callable.call();
	}

}
