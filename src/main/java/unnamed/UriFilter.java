package unnamed;

import android.net.Uri;

/**
 * Decides per Uri whether it passes the filter.
 */
public interface UriFilter {
  boolean accept(final Uri p0);

  @Override
  boolean equals(final Object p0);

  @Override
  int hashCode();

  @Override
  String toString();

}
