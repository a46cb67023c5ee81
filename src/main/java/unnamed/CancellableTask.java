package unnamed;

/** A task that can be cancelled; Cancelable adds no members to it. */
public interface CancellableTask {
}
