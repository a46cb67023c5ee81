/*
 * Turns every upstream signal into a Notification item: values pass downstream at once, while
 * errors and completion become a final Notification handed to DeferredSubscriber.complete.
 * Downstream therefore sees only onNext items, plus the terminal signals that the base class
 * sends.
 */
package unnamed;

public final class MaterializeOperator<T> extends FlowableMapBase<T, Notification<T>> {
	public MaterializeOperator(Publisher<T> source) {
		super(source);
	}

	@Override
	protected void subscribeActual(Subscriber<? super Notification<T>> actual) {
		source.subscribe(new MaterializeSubscriber<T>(actual));
	}

	static final class MaterializeSubscriber<T> extends DeferredSubscriber<T, Notification<T>> {

		private static final long serialVersionUID = -3740826063558713822L;

		MaterializeSubscriber(Subscriber<? super Notification<T>> actual) {
			super(actual);
		}

		@Override
		public void onNext(T value) {
			// Counts values in the base class's emitted field before forwarding them.
			emitted++;
			downstream.onNext(Notification.createOnNext(value));
		}

		@Override
		public void onError(Throwable e) {
			complete(Notification.createOnError(e));
		}

		@Override
		public void onComplete() {
			complete(Notification.createOnComplete());
		}


		@Override
		protected void onDrop(Notification<T> value) {
			if (value.isOnError()) {
				ErrorHandler.onError(value.getError());
			}
		}
	}
}
