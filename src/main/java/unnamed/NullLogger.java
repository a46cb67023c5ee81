package unnamed;

import javax.annotation.Nullable;

/**
 * Logger2 that discards every message, kept as a single shared instance.
 */
public class NullLogger
    implements Logger2 {
  private static NullLogger instance;

  private NullLogger() {
  }

  /**
   * Synchronized so concurrent first calls create only one instance.
   */
  public static synchronized NullLogger getInstance() {
    if (instance == null) {
      instance = new NullLogger();
    }
    return instance;
  }

  @Override
  public void log(final LogLevel level, final Class<?> clazz, final String description,
                  @Nullable final Throwable e) {
  }
}
