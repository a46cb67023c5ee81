package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RequestBodyFactory {

  /**
   * Copies from the stream on each writeTo, so a second call only writes whatever input remains.
   */
  public static StreamWritable create(final InputStream input) {
    return new StreamWritable() {
      @Override
      public void writeTo(final OutputStream stream) throws IOException {
        StreamUtils.copy(input, stream);
      }
    };
  }

  /**
   * The array is written as given, so later changes to it show up in the output.
   */
  public static StreamWritable create(final byte[] bytes) {
    return new StreamWritable() {
      @Override
      public void writeTo(final OutputStream stream) throws IOException {
        stream.write(bytes);
      }
    };
  }
}
