package unnamed;

/**
 * Subscriber that restates the subscription callback with an annotated parameter.
 *
 * @param <T> the value type
 */
public interface ResultConsumer<T> extends u974<T> {
    @Override
    void ֏(@Nullable3 ucaf s);

}
