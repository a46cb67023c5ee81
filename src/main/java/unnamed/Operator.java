/*
 * Adapts a downstream subscriber into one that accepts upstream values.
 */
package unnamed;

public interface Operator<Downstream, Upstream> {
    @Nullable3
    Subscriber<? super Upstream> apply(@Nullable3 Subscriber<? super Downstream> downstream);
}
