/*
 * Supplies the key and result-copy hooks for a Multiplexer over an input producer. Requests are
 * keyed by a pair: the factory-built cache key for the context's URI and data, plus the context's
 * cache choice. Each shared result is copied as an EncodedImage.
 */
package unnamed;

import android.util.Pair;

import java.io.Closeable;

public class CacheKeyProducer extends Multiplexer {
    private final DataSourceSupplierFactory cacheKeyFactory;

    public CacheKeyProducer(final DataSourceSupplierFactory cacheKeyFactory, Producer inputProducer) {
        super(inputProducer);
        this.cacheKeyFactory = cacheKeyFactory;
    }

    protected Pair<UriFilter, ImageRequest.CacheChoice> buildKey(ContentSource inputProducerContext) {
        return Pair.create(cacheKeyFactory.createCacheKey(inputProducerContext.getUri(), inputProducerContext.getData()), inputProducerContext.getType());
    }

    /**
     * Clones the consumer result.
     */
    @Override
    public Closeable cloneResult(Closeable result) {
        // The cast to EncodedImage means any other Closeable passed here throws
        // ClassCastException.
        return cloneEncodedImage((EncodedImage) result);
    }

    @Override
    protected Object getKey(ContentSource inputProducerContext) {
        // Two contexts share a key only when both the factory key and the cache choice are equal,
        // because Pair equality compares both members.
        return buildKey(inputProducerContext);
    }

    public EncodedImage cloneEncodedImage(EncodedImage encodedImage) {
        return EncodedImage.cloneOrNull(encodedImage);
    }
}
