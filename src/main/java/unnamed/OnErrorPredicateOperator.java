package unnamed;

public final class OnErrorPredicateOperator extends CompletionBase {

  final CompletionSource source;
  final Filter<? super Throwable> predicate;

  public OnErrorPredicateOperator(CompletionSource source, Filter<? super Throwable> predicate) {
    this.source = source;
    this.predicate = predicate;
  }

  @Override
  protected void subscribeActual(final CompletionObserver observer) {
    source.subscribe(new ResumeObserver(observer));
  }

  final class ResumeObserver implements CompletionObserver {
    private final CompletionObserver downstream;

    ResumeObserver(CompletionObserver downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
      boolean matches;
      try {
        matches = predicate.test(e);
      } catch (Throwable ex) {
        ErrorUtils.throwIfFatal(ex);
        downstream.onError(new CombinedException(e, ex));
        return;
      }
      if (matches) {
        downstream.onComplete();
      } else {
        downstream.onError(e);
      }
    }

    @Override
    public void onSubscribe(DisposeHandle d) {
      downstream.onSubscribe(d);
    }
  }
}
