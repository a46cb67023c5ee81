package unnamed;

public final class RetryWhenOperator<T> extends FlowableMapBase<T, T> {

  final Mapper<? super StreamSource<Throwable>, ? extends ObservableSource3<?>> handler;

  public RetryWhenOperator(StreamSource<T> source,
          Mapper<? super StreamSource<Throwable>, ? extends ObservableSource3<?>> handler) {
      super(source);
      this.handler = handler;
  }

  @Override
  public void subscribeActual(StreamSubscriber<? super T> s) {

      SerialSubscriber serialSubscriber = new SerialSubscriber<>(s);

      Processor2 processor = QueueProcessor.create(8).serialized();

      ObservableSource3 when;

      try {
          when = (ObservableSource3) NullChecks.requireNonNull(((Mapper) handler).apply(processor), "handler returned a null Publisher");
      } catch (Throwable e) {
          ErrorUtils.throwIfFatal(e);
          ErrorSubscription.error(e, s);
          return;
      }
      WhenOperator.WhenReceiver sws = new WhenOperator.WhenReceiver<>(source);
      s.onSubscribe(sws.subscriber = new RetrySubscriber<>(serialSubscriber, processor, sws));

      when.subscribe(sws);

      sws.onNext(0);
  }

  static final class RetrySubscriber<T> extends WhenOperator.WhenSubscriber<T, Throwable> {

      private static final long serialVersionUID = -2680129890138081029L;

      RetrySubscriber(StreamSubscriber<? super T> actual, Processor2<Throwable> subject, SubscriptionPoint receiver) {
          super(actual, subject, receiver);
      }

      @Override
      public void onError(Throwable t) {
          again(t);
      }

      @Override
      public void onComplete() {
          receiver.cancel();

          downstream.onComplete();
      }
  }
}
