package unnamed;

import android.net.Uri;

/**
 * Decides per Uri whether it passes the filter.
 */
public interface UriFilter {
  boolean accept(final Uri uri);

  @Override
  boolean equals(final Object obj);

  @Override
  int hashCode();

  @Override
  String toString();

}
