package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Error, name, state and uri may be null.
 */
public interface TransferInfo {
  long getBytesRead();

  long getElapsedMillis();

  @Nullable
  IOException getError();

  @Nullable
  String getName();

  long getTotalBytes();

  @Nullable
  TransferEvent.EventType getState();

  @Nullable
  UriFilter getUri();
}
