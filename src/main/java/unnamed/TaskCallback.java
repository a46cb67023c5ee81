/*
 * A callback with a single method, run when a task completes, that passes no result.
 */
package unnamed;

public interface TaskCallback {
	void onComplete();
}
