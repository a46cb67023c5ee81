/*
 * Runs video thumbnail extraction on the given executor for a request's source file and delivers
 * the result to the consumer. The callback builds a full-quality bitmap entry with no rotation,
 * reports whether a thumbnail was made, and closes its own reference after delivery. Cancellation
 * of the request is forwarded to the callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Produces thumbnail for videos and stores them as Bitmap References.
 *
 * <p>The actual work is carried out by {@link ThumbnailUtils#createVideoThumbnail}, we just expose
 * the call within a producer.
 */
public class VideoThumbnailProducer implements Producer<CloseableReference<CacheEntry>> {

  @VisibleForTesting
  static final String PRODUCER_NAME = "VideoThumbnailProducer";

  @VisibleForTesting
  static final String CREATED_THUMBNAIL_KEY = "createdThumbnail";

  private final Executor executor;

  public VideoThumbnailProducer(Executor executor) {
    this.executor = executor;
  }

  @Override
  public void produceResults(
      final Consumer2<CloseableReference<CacheEntry>> consumer,
      ContentSource contentSource) {

    final ProducerListener listener = contentSource.getState();
    final String requestId = contentSource.getName();
    final ImageRequest imageRequest = contentSource.getImageRequest();

    final ReportingCallback<CloseableReference<CacheEntry>> callback =
        new ReportingCallback<CloseableReference<CacheEntry>>(
            consumer,
            listener,
            PRODUCER_NAME,
            requestId) {
          @Override
          protected CloseableReference<CacheEntry> compute() {
            return createThumbnail();
          }

          @Override
          protected Map<String, String> getSuccessInfo(CloseableReference<CacheEntry> result) {
            // Reports "true" or "false" under createdThumbnail depending on whether a thumbnail
            // was produced.
            return ImmutableMaps.of(CREATED_THUMBNAIL_KEY, String.valueOf(result != null));
          }

          protected CloseableReference<CacheEntry> createThumbnail() {
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(
                imageRequest.getSourceFile().getPath(), computeThumbnailKind(imageRequest));
            // A file ThumbnailUtils cannot read yields a null result rather than an error.
            if (thumbnail == null) {
              return null;
            }
            return CloseableReference.<CacheEntry>of(new CloseableBitmap(thumbnail,
                    ImageQualityInfos.fullQuality(),
                    BufferConfig.DEFAULT,
                    0));
          }

          @Override
          protected void onAfterResult(CloseableReference<CacheEntry> result) {
            // Closes the callback's reference once the result has been handled; closeSafely copes
            // with a null result.
            CloseableReference.closeSafely(result);
          }
        };
    // Cancelling the request marks the callback as cancelled.
    contentSource.addCancellationListener(
        new CancellationListener() {
          @Override
          public void onCancellation() {
            callback.onCancelled();
          }
        });
    // The callback runs later on the executor, so produceResults returns before the thumbnail
    // exists.
    executor.execute(callback);
  }

  private static int computeThumbnailKind(ImageRequest imageRequest) {
    int width = imageRequest.getWidth();
    int height = imageRequest.getHeight();
    // Requests at most 96 by 96 use MICRO_KIND; for example 96x96 is micro, while 97x50 or 0x200
    // is mini.
    return width <= 96 && height <= 96 ? MediaStore.Images.Thumbnails.MICRO_KIND : MediaStore.Images.Thumbnails.MINI_KIND;
  }
}
