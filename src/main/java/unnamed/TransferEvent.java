package unnamed;

/** A transfer's events; TransferInfo reports the state of one. */
public class TransferEvent {

    public enum EventType {
    }
}
