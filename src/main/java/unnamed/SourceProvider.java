/*
 * Lets an object expose the Publisher2 it reads from.
 */
package unnamed;

public interface SourceProvider<T> {
	
	Publisher2<T> getSource();

}
