package unnamed;

/**
 * Subscriber that restates the subscription callback with an annotated parameter.
 *
 * @param <T> the value type
 */
public interface ResultConsumer<T> extends Subscriber<T> {
    @Override
    void onSubscribe(@Nullable3 Subscription s);

}
