/*
 * A marker interface that adds nothing to CancellableTask, usable wherever that type is expected.
 */
package unnamed;

public interface Cancelable extends CancellableTask {

}
