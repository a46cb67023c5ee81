/*
 * Maps a Source of T to an R; both the argument and the result may be null.
 */
package unnamed;

public interface Function<T, R> {

    @Nullable3
    R apply(@Nullable3 Source<T> sourceObject);
}
