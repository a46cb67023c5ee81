/*
 * Hands each subscriber straight to the wrapped source, adding no behaviour of its own.
 */
package unnamed;

public final class ObservableDelegate<T> extends UpstreamOperator<T, T> {

	public ObservableDelegate(Publisher2<T> source) {
		super(source);
	}

	@Override
	protected void subscribeActual(Observer2<? super T> observer) {
		source.subscribe(observer);
	}

}
