package unnamed;

import javax.annotation.Nullable;

public class ValueException
    extends BaseException {

  private final Object value;

  /**
   * The name becomes the message, and value may be null.
   */
  public ValueException(final String name, @Nullable final Object value) {
    super(name);
    this.value = value;
  }

  @Nullable
  public Object getValue() {
    return value;
  }
}
