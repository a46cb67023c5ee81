/*
 * Base class for sources built on an upstream ObservableSource: it stores that source once in the
 * constructor and exposes it through a final getSource.
 */
package unnamed;

abstract class SourceBacked<T, U> extends Source<U> implements HasSource<T> {
	protected final ObservableSource<T> source;

	SourceBacked(ObservableSource<T> source) {
		this.source = source;
	}

	@Override
	public final ObservableSource<T> getSource() {
		return source;
	}
}
