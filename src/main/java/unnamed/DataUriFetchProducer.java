/*
 * Fetches images whose source URI is a data: URI. It decodes the payload in memory and hands the
 * bytes to the LocalFetchProducer stream path on the background executor. The decoded length is
 * passed with the stream, so the size is known before reading.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import com.facebook.imagepipeline.memory.PooledByteBufferFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class DataUriFetchProducer extends LocalFetchProducer {

  private static final String TAG = "DataFetchProducer";

  public DataUriFetchProducer(
      PooledByteBufferFactory pooledByteBufferFactory,
      boolean decodeFileDescriptorEnabled) {
    super(
        ExecutorSupplier.getBackgroundExecutor(),
        pooledByteBufferFactory,
        decodeFileDescriptorEnabled);
  }

  @Override
  protected EncodedImage getEncodedImage(ImageRequest imageRequest) throws IOException {
    byte[] data = decodeDataUri(imageRequest.getSourceUri().toString());
    return getEncodedImage(new ByteArrayInputStream(data), data.length);
  }

  @FieldTagAnnotation
  static byte[] decodeDataUri(final String source) {
    // Requires the first five characters to be "data:". A string shorter than five characters
    // throws from substring before the check runs.
    Preconditions.checkArgument(source.substring(0, 5).equals("data:"));
    // Everything after the first comma is the payload and everything before it is the metadata.
    // With no comma, indexOf gives -1 and substring(0, -1) throws.
    int colonIndex = source.indexOf(',');
    String encodedData = source.substring(colonIndex + 1, source.length());
    String metadata = source.substring(0, colonIndex);
    if (isBase64(metadata)) {
      return Base64.decode(encodedData, Base64.DEFAULT);
    } else {
      // Non-base64 payloads are percent-decoded and then turned into bytes with the platform
      // default charset.
      return Uri.decode(encodedData).getBytes();
    }
  }

  @FieldTagAnnotation
  static boolean isBase64(final String metadata) {
    if (!metadata.contains(";")) {
      return false;
    }

    // For example, "data:image/png;base64" ends in "base64" and gives true, while
    // "data:text/plain" has no semicolon and gives false.
    String[] parts = metadata.split(";");
    return parts[parts.length - 1].equals("base64");
  }

  @Override
  protected String getTag() {
    return TAG;
  }
}
